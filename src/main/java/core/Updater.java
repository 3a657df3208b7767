package core;

import android.app.Activity;

import app.ui.support.MultiClickListener;
import binding.DialogUpdateBinding;
import dialog.BaseDialog;

public class Updater extends BaseDialog {
    public DialogUpdateBinding binding;

    public void show(Activity activity, String name, String desc) {
        binding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        binding.name.setText(name);
        binding.desc.setText(desc);
        binding.cancel.setOnClickListener(new MultiClickListener(this, 4));
        show(activity, binding.root);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
