/*
 * Shows a text dialog prefilled with a URL. It stores the URL, type, edit flag and the host
 * activity, cast to Callback, next to the binding. OK is wired to an ActionClickListener that
 * holds this dialog.
 */
package dialog;

import android.app.Activity;

import app.ui.support.ActionClickListener;
import bean.Config;
import binding.DialogTextBinding;

public final class ConfigDialog extends BaseDialog {
    public final DialogTextBinding binding;
    public final Callback callback;
    public final String url;
    public final int type;
    public final boolean edit;

    public ConfigDialog(Activity activity, String url, int type, boolean edit) {
        // The activity must implement Callback, or this cast throws ClassCastException.
        this.callback = (Callback) activity;
        this.url = url;
        this.type = type;
        this.edit = edit;
        binding = DialogTextBinding.inflate(activity.getLayoutInflater());
        binding.text.setText(url);
        binding.ok.setOnClickListener(new ActionClickListener(this, 7));
        show(activity, binding.root);
    }

    public interface Callback {
        void setConfig(Config config);
    }
}
