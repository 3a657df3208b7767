/*
 * Update dialog that also receives download events. show fills in the name and description,
 * attaches listeners to cancel and confirm, and displays the view through BaseDialog. During the
 * download, progress turns the confirm button into a percent label. success closes the dialog and
 * opens the file as an Android package, and error closes it and shows the message.
 */
package core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fongmi.android.tv.App;

import java.io.File;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;
import binding.DialogUpdateBinding;
import dialog.BaseDialog;
import net.Download;
import notice.Notify;

public class Updater extends BaseDialog implements Download.Callback {
    public DialogUpdateBinding binding;

    public void show(Activity activity, String name, String desc) {
        binding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        binding.name.setText(name);
        binding.desc.setText(desc);
        binding.cancel.setOnClickListener(new MultiClickListener(this, 4));
        binding.confirm.setOnClickListener(new ActionClickListener(this, 4));
        show(activity, binding.root);
    }

    @Override
    public void progress(int percent) {
        // For example, 42 shows "42%". binding must already be set by show, or this throws
        // NullPointerException.
        binding.confirm.setText(percent + "%");
    }

    @Override
    public void success(File file) {
        dismiss();
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the Application context
        // rather than from an activity.
        App.instance.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void error(String message) {
        dismiss();
        Notify.show(message);
    }
}
