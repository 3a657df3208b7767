/*
 * Replaces the default uncaught-exception handler, so a crash opens CrashActivity in a fresh task
 * and then kills the process. The intent carries the stack trace and a serializable config naming
 * HomeActivity as the restart target. The other helpers serve the crash screen: one builds a
 * device-and-trace report, one reads the config back, and one finishes the screen and starts the
 * restart activity.
 */
package crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;

import crashconfig.CrashConfig;

public final class CrashHandler {
    public static void install(Context context) {
        CrashConfig config = new CrashConfig();
        // HomeActivity is the target that restartApplication launches later, read back from the
        // config extra.
        config.restartActivityClass = HomeActivity.class;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // The config travels as a Serializable extra, so CrashConfig and its fields must stay
            // serializable.
            Intent intent = new Intent(context, CrashActivity.class).putExtra("stack_trace", Log.getStackTraceString(e)).putExtra("config", config);
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the
            // crashed task's activity stack.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // Killing the process right after the start request means no code keeps running in the
            // failed state.
            Process.killProcess(Process.myPid());
        });
    }

    public static String getAllErrorDetails(Activity activity, Intent intent) {
        // The report reads "Device: maker model", a newline, "Android: release", then a blank line
        // and the stack_trace extra; a missing extra appends "null".
        return "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE + "\n\n" + intent.getStringExtra("stack_trace");
    }

    public static CrashConfig getConfigFromIntent(Intent intent) {
        return (CrashConfig) intent.getSerializableExtra("config");
    }

    public static void restartApplication(Activity activity, CrashConfig config) {
        activity.finish();
        // CLEAR_TASK together with NEW_TASK starts the restart activity as the root of a new,
        // empty task.
        activity.startActivity(new Intent(activity, config.restartActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
