/*
 * Shows an empty input dialog and stores the Callback it is given. Cancel and OK are wired to
 * click listeners that hold this dialog.
 */
package dialog;

import android.app.Activity;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;
import binding.DialogInputBinding;

public final class InputDialog extends BaseDialog {
    public final DialogInputBinding binding;
    public final Callback callback;

    public InputDialog(Activity activity, Callback callback) {
        this.callback = callback;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        // Here Cancel gets the MultiClickListener, the reverse of EditDialog.
        binding.cancel.setOnClickListener(new MultiClickListener(this, 7));
        binding.ok.setOnClickListener(new ActionClickListener(this, 9));
        show(activity, binding.root);
    }

    public interface Callback {
        void onTextInput(String text);
    }
}
