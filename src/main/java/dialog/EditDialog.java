/*
 * Shows an input dialog prefilled with the given text and stores the Callback it is given. OK and
 * Cancel are wired to click listeners that hold this dialog.
 */
package dialog;

import android.app.Activity;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;
import binding.DialogInputBinding;

public final class EditDialog extends BaseDialog {
    public final DialogInputBinding binding;
    public final Callback callback;

    public EditDialog(Activity activity, String text, Callback callback) {
        this.callback = callback;
        binding = DialogInputBinding.inflate(activity.getLayoutInflater());
        // The text is set before show, so the dialog opens with it already in place.
        binding.input.setText(text);
        binding.ok.setOnClickListener(new MultiClickListener(this, 10));
        binding.cancel.setOnClickListener(new ActionClickListener(this, 12));
        show(activity, binding.root);
    }

    public interface Callback {
        void onTextEdit(String text);
    }
}
