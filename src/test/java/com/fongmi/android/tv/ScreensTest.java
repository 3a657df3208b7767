/*
 * Robolectric tests that open the app's screens and dialogs, click their controls and check what
 * follows. They cover the crash path from the default uncaught-exception handler through the error
 * and restart screens, the update prompt's later button, and pushing a link from the clipboard.
 * They also cover the input, subtitle and edit dialogs, the date picker's mode toggle, and the
 * clear and dropdown icons of text fields. The launch helper takes each activity through
 * Robolectric's full setup, and most tests run inside a video screen started by the video helper.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.fongmi.CR.R;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.PushActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import dialog.EditDialog;
import dialog.InputDialog;
import dialog.SizeDialog;
import dialog.SubtitleDialog;
import prefs.Prefs;
import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Builds the activity with the given intent and runs setup, which takes it through create,
     * start and resume, so its views exist before the test clicks them.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts a video screen with one id extra, mainly so that a resumed activity can host dialogs
     * and views.
     */
    static VideoActivity video() {
        return launch(VideoActivity.class, new Intent().putExtra("id", "E1$http://a/1"));
    }

    @Test
    public void crashScreensShowDetailsAndRestart() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Calls the installed default handler directly instead of throwing, so the test thread
        // survives. The handler is expected to start the crash screen, which is read back as the
        // next started activity.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        // Reuses the crash intent so the error screen sees the same extras. Its first content
        // child is the details button.
        DefaultErrorActivity error = launch(DefaultErrorActivity.class, crash);
        ((android.view.ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IllegalStateException: boom"));
        // Delta 0 demands exactly the dimension from resources.
        assertEquals(error.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size), message.getTextSize(), 0);
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        CrashActivity activity = launch(CrashActivity.class, crash);
        activity.findViewById(R.id.restart).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With an intent that lacks the crash extras, a restart click is pinned to throw
        // NullPointerException.
        CrashActivity bare = launch(CrashActivity.class, new Intent());
        assertThrows(NullPointerException.class, () -> bare.findViewById(R.id.restart).performClick());
    }

    @Test
    public void updateLaterTurnsChecksOff() {
        update.Updater updater = new update.Updater();
        updater.show(video(), "2.1.9", "notes");
        updater.binding.cancel.performClick();
        // Reading with a default of true means a false result proves the later button wrote false.
        assertFalse(Prefs.getBoolean("update", true));
        assertFalse(updater.dialog.isShowing());
    }

    @Test
    public void pushOpensClipboardUrl() {
        PushActivity activity = launch(PushActivity.class, new Intent());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // An empty clip must start nothing.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        activity.findViewById(R.id.clipboard).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("", " example.com/v.mp4 "));
        activity.findViewById(R.id.clipboard).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("push_agent", intent.getStringExtra("key"));
        assertEquals("http://example.com/v.mp4", intent.getStringExtra("id"));
        assertEquals("http://example.com/v.mp4", intent.getStringExtra("name"));
    }

    @Test
    public void dialogButtons() {
        VideoActivity activity = video();
        InputDialog input = new InputDialog(activity, text -> { });
        input.binding.cancel.performClick();
        assertFalse(input.dialog.isShowing());

        SubtitleDialog subtitle = new SubtitleDialog(activity);
        // The size button closes the subtitle dialog and opens the size dialog, which is picked up
        // as the latest dialog.
        subtitle.binding.size.performClick();
        assertFalse(subtitle.dialog.isShowing());
        Dialog size = ShadowDialog.getLatestDialog();
        // Setting 40 first means that reading 16 afterwards proves reset changed the size.
        activity.binding.subtitle.setTextSize(40);
        size.findViewById(R.id.reset).performClick();
        assertEquals(16, activity.binding.subtitle.getTextSize(), 0);
        assertFalse(size.isShowing());

        List<String> edits = new ArrayList<>();
        // A padded name must reach the callback trimmed, exactly once, and the dialog must close.
        EditDialog edit = new EditDialog(activity, "  name  ", edits::add);
        edit.binding.ok.performClick();
        assertEquals(List.of("name"), edits);
        assertFalse(edit.dialog.isShowing());
    }

    @Test
    public void datePickerToggleSwitchesMode() {
        MaterialDatePicker picker = new MaterialDatePicker(video());
        assertFalse(picker.confirmButton.isEnabled());
        picker.headerToggleButton.performClick();
        assertEquals(1, picker.inputMode);
        // 0 is View.VISIBLE, so the text field shows in text mode.
        assertEquals(0, picker.text.getVisibility());
        assertFalse(picker.confirmButton.isEnabled());
        // Epoch day 1 times 86400000 ms gives 86400000.
        picker.text.setText("1970-01-02");
        assertEquals(86400000L, (long) picker.selector.selection);
        // An incomplete date clears the selection and keeps confirm disabled.
        picker.text.setText("1970-01-");
        assertNull(picker.selector.selection);
        assertFalse(picker.confirmButton.isEnabled());
        picker.text.setText("1970-01-02");
        // Switching back to the calendar keeps the typed selection, so confirm ends up enabled.
        picker.headerToggleButton.performClick();
        assertEquals(0, picker.inputMode);
        assertEquals(0, picker.calendar.getVisibility());
        assertTrue(picker.confirmButton.isEnabled());
    }

    @Test
    public void textFieldIcons() {
        VideoActivity activity = video();
        EditText text = new EditText(activity);
        text.setText("abc");
        ClearTextDelegate clear = new ClearTextDelegate(text);
        clear.endIcon.performClick();
        assertEquals("", text.getText().toString());
        // 8 is View.GONE, so the icon hides once the text is empty.
        assertEquals(8, clear.endIcon.getVisibility());

        AutoCompleteTextView menu = new AutoCompleteTextView(activity);
        menu.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("a", "b")));
        // The menu is put into the window first, because a popup needs an attached view.
        activity.setContentView(menu);
        DropdownMenuDelegate dropdown = new DropdownMenuDelegate(menu);
        dropdown.endIcon.performClick();
        assertTrue(menu.isPopupShowing());
        // A second click on the icon closes the open popup.
        dropdown.endIcon.performClick();
        assertFalse(menu.isPopupShowing());
    }
}
