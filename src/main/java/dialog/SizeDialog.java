/*
 * Size dialog whose view is built only when the no-argument show() runs, not in the constructor.
 * Each call inflates a fresh binding, resets the slider to defaultSize and opens the dialog, with
 * the host activity kept as Callback.
 */
package dialog;

import android.app.Activity;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;
import binding.DialogSizeBinding;

public final class SizeDialog extends BaseDialog {
    public final Activity activity;
    public final Callback callback;
    public final int defaultSize = 16;
    public DialogSizeBinding binding;
    public boolean fromMenu;

    public SizeDialog(Activity activity) {
        this.activity = activity;
        // Throws ClassCastException unless the activity implements Callback.
        this.callback = (Callback) activity;
    }

    public void show() {
        binding = DialogSizeBinding.inflate(activity.getLayoutInflater());
        binding.reset.setOnClickListener(new MultiClickListener(this, 8));
        binding.slider.setValue(defaultSize);
        binding.ok.setOnClickListener(new ActionClickListener(this, 10));
        show(activity, binding.root);
    }

    public interface Callback {
        void onSizeChanged(int size);
    }
}
