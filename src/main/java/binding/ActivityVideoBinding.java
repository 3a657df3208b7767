/*
 * Inflates the video activity layout with no parent and looks up its control view, episode list,
 * subtitle text and error text once, so callers reach them through fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.CR.R;

public final class ActivityVideoBinding {
    public final View root;
    public final PlayerControlView control;
    public final RecyclerView episode;
    public final TextView subtitle;
    public final TextView error;

    /**
     * Lookups search only inside root, so the layout must contain every id. An id that is absent
     * leaves its field null.
     */
    public ActivityVideoBinding(View root) {
        this.root = root;
        this.control = root.findViewById(R.id.control);
        this.episode = root.findViewById(R.id.episode);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.error = root.findViewById(R.id.error);
    }

    public static ActivityVideoBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is detached until VideoActivity passes it to
        // setContentView.
        return new ActivityVideoBinding(inflater.inflate(R.layout.activity_video, null));
    }
}
