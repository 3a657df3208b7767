/*
 * Runnable that, when run, asks the updater to show the given name and description for the
 * activity, on whatever thread runs it.
 */
package tasks;

import android.app.Activity;

import update.Updater;

public final class UpdateTask implements Runnable {
    public final Updater updater;
    public final Activity activity;
    public final String name;
    public final String desc;

    public UpdateTask(Updater updater, Activity activity, String name, String desc, int type) {
        this.updater = updater;
        this.activity = activity;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public void run() {
        updater.show(activity, name, desc);
    }
}
