/*
 * Binds the update dialog: two text views for the release name and description, plus confirm and
 * cancel buttons. Updater fills in the texts, wires both buttons and reuses confirm as a percent
 * label while downloading.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fongmi.CR.R;

public final class DialogUpdateBinding {
    public final View root;
    public final TextView name;
    public final TextView desc;
    public final Button confirm;
    public final Button cancel;

    public DialogUpdateBinding(View root) {
        this.root = root;
        name = root.findViewById(R.id.name);
        desc = root.findViewById(R.id.desc);
        confirm = root.findViewById(R.id.confirm);
        cancel = root.findViewById(R.id.cancel);
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        return new DialogUpdateBinding(inflater.inflate(R.layout.dialog_update, null));
    }
}
