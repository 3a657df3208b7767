/*
 * Inflates the subtitle dialog layout and keeps its size and choose buttons. VideoActivity
 * implements the matching size-change and file-choice callbacks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fongmi.CR.R;

public final class DialogSubtitleBinding {
    public final View root;
    public final Button size;
    public final Button choose;

    public DialogSubtitleBinding(View root) {
        this.root = root;
        size = root.findViewById(R.id.size);
        choose = root.findViewById(R.id.choose);
    }

    /**
     * The root is created detached, so the caller must put it into a dialog before it can be
     * shown.
     */
    public static DialogSubtitleBinding inflate(LayoutInflater inflater) {
        return new DialogSubtitleBinding(inflater.inflate(R.layout.dialog_subtitle, null));
    }
}
