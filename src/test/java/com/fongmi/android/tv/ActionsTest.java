/*
 * Robolectric tests that drive user actions through real views and dialogs, then check stored
 * config rows, preferences, started intents, toasts or view state. Three static helpers are
 * shared: rows() dumps the config table, confirm() fills in and submits a dialog, and await()
 * polls a condition while draining the main looper, so work finished on other threads can post its
 * results. AsyncTest also uses await. The network tests point the code at the local server from
 * AsyncTest.serve.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fongmi.CR.R;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dialog.ConfigDialog;
import dialog.InputDialog;
import dialog.SizeDialog;
import dialog.SubtitleDialog;
import dialog.TextEditDialog;
import prefs.Prefs;
import textfield.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    static String rows() {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT url, type FROM config ORDER BY id", null)) {
            while (cursor.moveToNext()) text.append(cursor.getString(0)).append(' ').append(cursor.getInt(1)).append(';');
        }
        return text.toString();
    }

    /**
     * Expects a dialog with a text view R.id.text and an ok button R.id.ok; the TextView cast also
     * covers EditText fields. Fails the test if clicking ok leaves the dialog showing.
     */
    static void confirm(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The condition is checked before each wait, so one that is already true returns at once.
     * Otherwise there are up to 500 rounds of 10 ms sleep, about five seconds plus looper time,
     * before the final assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Draining the main looper each round delivers results posted to it from other
            // threads; without this, a condition set in a posted callback could stay false.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void titleOpensConfigDialog() {
        HomeActivity home = ScreensTest.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.title).performClick();
        confirm(ShadowDialog.getLatestDialog(), " /sdcard/tv.json ");
        assertEquals("file:///sdcard/tv.json 0;", rows());
        home.findViewById(R.id.title).performClick();
        // Reopening the dialog shows the stored URL, and confirming empty text deletes the row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("file:///sdcard/tv.json", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        confirm(dialog, "");
        assertEquals("", rows());

        // Built without the edit flag, the dialog shows itself, so the test reaches it as the
        // latest shown dialog.
        new ConfigDialog(home, "", 0, false);
        confirm(ShadowDialog.getLatestDialog(), "http://a");
        confirm(new ConfigDialog(home, "http://a", 0, true).dialog, "http://b");
        assertEquals("http://b 0;", rows());
        home.setConfig(new bean.Config("http://c", 2));
        home.setConfig(new bean.Config("http://d", 2));
        // After the two type 2 configs are set, an empty confirm on a type 2 dialog leaves only
        // the type 0 row in the table.
        confirm(new ConfigDialog(home, "http://c", 2, false).dialog, "");
        assertEquals("http://b 0;", rows());
        // An empty confirm in edit mode removes the edited row and empties the table.
        confirm(new ConfigDialog(home, "http://b", 0, true).dialog, "");
        assertEquals("", rows());
    }

    @Test
    public void updateConfirmDownloads() throws Exception {
        // The update base URL points at the local server with a trailing slash, and the server
        // answers /leanback.apk with the body apk.
        Prefs.put("update_url", AsyncTest.serve("/leanback.apk", "apk") + "/");
        update.Updater updater = new update.Updater();
        updater.show(ScreensTest.video(), "2.1.9", "notes");
        updater.binding.confirm.performClick();
        // The confirm button is disabled as soon as the download starts.
        assertFalse(updater.binding.confirm.isEnabled());
        await(() -> !updater.dialog.isShowing());
        // The download is saved as update.apk in the cache dir, and then an ACTION_VIEW intent is
        // started.
        assertEquals("apk", new String(Files.readAllBytes(new File(App.instance.getCacheDir(), "update.apk").toPath())));
        assertEquals(Intent.ACTION_VIEW, shadowOf(App.instance).getNextStartedActivity().getAction());
        // The second run uses port 1 on the loopback address: the dialog still closes, a toast is
        // shown and no activity is started.
        Prefs.put("update_url", "http://127.0.0.1:1/");

        updater.show(ScreensTest.video(), "2.1.9", "notes");
        updater.binding.confirm.performClick();
        await(() -> !updater.dialog.isShowing());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    @Test
    public void crashDetailsDialog() {
        // The crash screen reads its trace from the stack_trace extra.
        CrashActivity activity = ScreensTest.launch(CrashActivity.class, new Intent().putExtra("stack_trace", "trace line"));
        activity.findViewById(R.id.details).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Crash details", shadowOf(dialog).getTitle().toString());
        // endsWith allows other text before the trace in the message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("trace line"));
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void dialogOkButtons() {
        VideoActivity activity = ScreensTest.video();
        List<String> texts = new ArrayList<>();
        // All callbacks append to texts, so its final content shows which confirms reached them.
        TextEditDialog edit = new TextEditDialog(activity, texts::add);
        // Text made only of spaces closes the dialog without a callback, while " hi " is passed on
        // trimmed.
        confirm(edit.dialog, "   ");
        confirm(new TextEditDialog(activity, texts::add).dialog, " hi ");
        InputDialog input = new InputDialog(activity, texts::add);
        input.binding.input.setText(" in ");
        input.binding.ok.performClick();
        assertFalse(input.dialog.isShowing());
        assertEquals(List.of("hi", "in"), texts);

        SizeDialog size = new SizeDialog(activity);
        size.show();
        // A slider value of 20 followed by ok sets the subtitle text size and saves it under the
        // size key of the default shared preferences.
        size.binding.slider.setValue(20);
        size.binding.ok.performClick();
        assertEquals(20, activity.binding.subtitle.getTextSize(), 0);
        assertEquals(20, android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("size", 0));
        assertFalse(size.dialog.isShowing());

        dialog.EditDialog editDialog = new dialog.EditDialog(activity, "x", texts::add);
        // Cancel closes the edit dialog without a callback, so texts keeps its two entries.
        editDialog.binding.cancel.performClick();
        assertFalse(editDialog.dialog.isShowing());
        assertEquals(2, texts.size());
    }

    @Test
    public void subtitleChooseOpensPicker() {
        VideoActivity activity = ScreensTest.video();
        // The settings window is opened first, so the test can check that choosing a subtitle
        // closes it.
        activity.binding.control.onSettingButtonClicked();
        new SubtitleDialog(activity).binding.choose.performClick();
        // With no app able to handle the pick intent nothing is started, yet the settings window
        // still closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.binding.control.settingsWindow.isShowing());
        // A resolver registered for GET_CONTENT with any type and the openable category lets the
        // second click start the picker for a result, with request code 9999.
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "files";
        info.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(picker, info);
        new SubtitleDialog(activity).binding.choose.performClick();
        assertEquals(9999, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void errorActionTogglesState() {
        VideoActivity activity = ScreensTest.video();
        // One click on the error view disables the player state and changes its label.
        activity.binding.error.performClick();
        assertFalse(activity.playerState.isEnabled());
        assertEquals("Disabled", activity.binding.error.getText().toString());
    }

    @Test
    public void passwordIconTogglesKeepingCaret() {
        EditText text = new EditText(ScreensTest.video());
        text.setText("secret");
        PasswordToggleDelegate delegate = new PasswordToggleDelegate(text);
        text.setSelection(3);
        // The first click shows the text by removing the transformation method, keeps the caret at
        // 3 and labels the icon Hide; the second click restores password masking.
        delegate.endIcon.performClick();
        assertNull(text.getTransformationMethod());
        assertEquals(3, text.getSelectionEnd());
        assertEquals("Hide", delegate.endIcon.getText().toString());
        delegate.endIcon.performClick();
        assertTrue(text.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }
}
