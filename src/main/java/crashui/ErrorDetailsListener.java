/*
 * Dialog button listener that copies the crash report for the activity's current intent to the
 * clipboard as plain text labeled "Error details".
 */
package crashui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import crash.CrashHandler;

public final class ErrorDetailsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ErrorDetailsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Looking the service up by class returns the ClipboardManager, and the report is rebuilt
        // from the intent's stack_trace extra on each click.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("Error details", CrashHandler.getAllErrorDetails(activity, activity.getIntent())));
    }
}
