/*
 * Keeps the size dialog's slider and its ok and reset buttons after inflating the layout
 * unattached, so the dialog can read the slider and attach listeners without repeating lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fongmi.CR.R;
import com.google.android.material.slider.Slider;

public final class DialogSizeBinding {
    public final View root;
    public final Slider slider;
    public final Button ok;
    public final Button reset;

    /**
     * Each lookup searches the root's subtree; an id missing from the layout leaves that field
     * null.
     */
    public DialogSizeBinding(View root) {
        this.root = root;
        slider = root.findViewById(R.id.slider);
        ok = root.findViewById(R.id.ok);
        reset = root.findViewById(R.id.reset);
    }

    public static DialogSizeBinding inflate(LayoutInflater inflater) {
        return new DialogSizeBinding(inflater.inflate(R.layout.dialog_size, null));
    }
}
