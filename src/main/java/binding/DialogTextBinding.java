/*
 * Holds the text dialog's root, its Material text input and its ok button, inflated without a
 * parent so the caller decides where the view appears.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fongmi.CR.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogTextBinding {
    public final View root;
    public final TextInputEditText text;
    public final Button ok;

    public DialogTextBinding(View root) {
        this.root = root;
        // The id must refer to a TextInputEditText; otherwise the implicit cast in this assignment
        // fails at runtime.
        text = root.findViewById(R.id.text);
        ok = root.findViewById(R.id.ok);
    }

    public static DialogTextBinding inflate(LayoutInflater inflater) {
        return new DialogTextBinding(inflater.inflate(R.layout.dialog_text, null));
    }
}
