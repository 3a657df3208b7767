/*
 * Shows an empty text dialog whose OK button is wired to an ActionClickListener that holds this
 * dialog. It stores the Callback it is given.
 */
package dialog;

import android.app.Activity;

import app.ui.support.ActionClickListener;
import binding.DialogTextBinding;

public final class TextEditDialog extends BaseDialog {
    public final DialogTextBinding binding;
    public final Callback callback;

    public TextEditDialog(Activity activity, Callback callback) {
        this.callback = callback;
        binding = DialogTextBinding.inflate(activity.getLayoutInflater());
        binding.ok.setOnClickListener(new ActionClickListener(this, 8));
        show(activity, binding.root);
    }

    public interface Callback {
        void onTextSubmit(String text);
    }
}
