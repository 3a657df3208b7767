/*
 * Starts a new thread that runs a task holding this updater and the activity.
 */
package update;

import android.app.Activity;

import app.async.TaskRunnable;

public final class Updater extends core.Updater {
    public void check(Activity activity) {
        new Thread(new TaskRunnable(this, activity, 15)).start();
    }
}
