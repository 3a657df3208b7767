/*
 * View holder for the input dialog layout: it inflates the layout without a parent and keeps the
 * text field and the ok and cancel buttons for the dialog code that wires them.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fongmi.CR.R;

public final class DialogInputBinding {
    public final View root;
    public final EditText input;
    public final Button ok;
    public final Button cancel;

    public DialogInputBinding(View root) {
        this.root = root;
        input = root.findViewById(R.id.input);
        ok = root.findViewById(R.id.ok);
        cancel = root.findViewById(R.id.cancel);
    }

    public static DialogInputBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is the layout's top view and is not attached
        // anywhere yet.
        return new DialogInputBinding(inflater.inflate(R.layout.dialog_input, null));
    }
}
