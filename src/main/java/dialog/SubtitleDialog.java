/*
 * Shows a subtitle dialog as soon as it is constructed and wires its size and choose buttons to
 * click listeners that hold this dialog.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;
import binding.DialogSubtitleBinding;

public final class SubtitleDialog extends BaseDialog {
    public final Activity activity;
    public final Host host;
    public final DialogSubtitleBinding binding;

    public SubtitleDialog(Activity activity) {
        this.activity = activity;
        // The activity must implement Host, or this cast throws ClassCastException.
        this.host = (Host) activity;
        binding = DialogSubtitleBinding.inflate(activity.getLayoutInflater());
        binding.size.setOnClickListener(new MultiClickListener(this, 9));
        binding.choose.setOnClickListener(new ActionClickListener(this, 11));
        show(activity, binding.root);
    }

    /**
     * Forwards to the activity, so the result is delivered to the activity's onActivityResult and
     * not to this dialog.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public interface Host {
        void onChooseFile();
    }
}
