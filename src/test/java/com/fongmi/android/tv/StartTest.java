/*
 * Starts the app the way a launcher would, by resolving the package's launch intent. It then
 * checks that this opens the home screen and that the screen shows the app name. It also checks
 * that App.post, called from another thread, runs its task on the main looper.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.fongmi.android.tv.ui.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherActivityStartsThroughApp() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(App.instance == app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, so the test follows whatever activity
        // the manifest names.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        assertTrue(activity instanceof HomeActivity);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + texts);
        assertTrue(texts.contains(app.getString(com.fongmi.CR.R.string.app_name)));

        List<String> ran = new ArrayList<>();
        Thread worker = new Thread(() -> App.post(() -> ran.add(Thread.currentThread().getName())));
        worker.start();
        // Join makes sure post has been called before the main looper is idled, so the queued task
        // runs at that point.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // A single entry holding the main thread's name shows the task ran once, and on the main
        // thread.
        assertEquals(List.of(Looper.getMainLooper().getThread().getName()), ran);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, and empty texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
