/*
 * Wraps a root view in a new platform Dialog and shows it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog {
    public Dialog dialog;

    protected void show(Context context, View root) {
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Only valid after show has run; until then dialog is null.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
