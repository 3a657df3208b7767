/*
 * Serializable carrier for the activity class to start after a crash.
 */
package crashconfig;

import android.app.Activity;

import java.io.Serializable;

public final class CrashConfig implements Serializable {
    public Class<? extends Activity> restartActivityClass;
}
