/*
 * Holds an activity reference; VideoActivity wraps itself in one for the click listener on its
 * error view.
 */
package action;

import android.app.Activity;

public final class ErrorAction {
    public final Activity activity;

    public ErrorAction(Activity activity) {
        this.activity = activity;
    }
}
