/*
 * Dispatches view clicks by an integer type set at construction, casting the stored target to the
 * class that type expects. The actions include player settings popup changes, crash screen details
 * and restart, dismissing the update prompt, playing a URL taken from the clipboard, closing or
 * confirming several dialogs, switching a date picker's input mode, and the clear and dropdown end
 * icons of text fields. Only the two final fields are kept, so each type must be paired with a
 * target of the matching class, or the click fails with a ClassCastException.
 */
package app.ui.support;

import android.content.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.PlayerControlView;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fongmi.CR.R;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.PushActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import core.Updater;

import crash.CrashHandler;

import crashconfig.CrashConfig;

import crashui.ErrorDetailsListener;

import dialog.EditDialog;
import dialog.InputDialog;
import dialog.SizeDialog;
import dialog.SubtitleDialog;

import java.util.Objects;

import media.Player;
import media.TrackSelectionParameters;

import net.UrlUtil;

import prefs.Prefers;

import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;

/**
 * Type values 0 to 11 and 13 have their own branches; every other value reaches the dropdown
 * branch.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((PlayerControlView) target).onSettingButtonClicked();
                break;
            case 1: {
                PlayerControlView controlView = ((PlayerControlView.TextTrackSelectionAdapter) target).controlView;
                Player player = controlView.player;
                // Nothing happens without a player or when command 29 is unavailable, and the
                // popup then stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    // Clearing type-3 overrides and applying ignoreTextFlags happen in a single
                    // build, and the popup closes afterwards.
                    controlView.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).ignoreTextFlags().build());
                    controlView.settingsWindow.dismiss();
                }
                break;
            }
            case 2:
                SelectionView.handleClick((SelectionView) target, view);
                break;
            case 3: {
                DefaultErrorActivity activity = (DefaultErrorActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                builder.P.mMessage = CrashHandler.getAllErrorDetails(activity, activity.getIntent());
                // The neutral button gets an ErrorDetailsListener for the same activity, next to a
                // close button with no listener.
                AlertDialog dialog = builder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null).setNeutralButton(new ErrorDetailsListener(activity)).create();
                dialog.show();
                // The message view exists only after show(), which is why the text size is set
                // here. A failed lookup leaves the default size.
                TextView message = (TextView) dialog.findViewById(android.R.id.message);
                if (message != null) {
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled a second time.
                    message.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                break;
            }
            case 4:
                // The update preference is stored as false before the dialog closes.
                Prefers.put("update", Boolean.FALSE);
                ((Updater) target).dismiss();
                break;
            case 5: {
                CrashActivity activity = (CrashActivity) target;
                // requireNonNull fails here if the intent carries no crash config, instead of
                // passing null to the restart.
                CrashConfig config = Objects.requireNonNull(CrashHandler.getConfigFromIntent(activity.getIntent()));
                CrashHandler.restartApplication(activity, config);
                break;
            }
            case 6: {
                PushActivity activity = (PushActivity) target;
                // Clipboard text may be null or empty, and both cases skip the launch.
                CharSequence text = ((ClipboardManager) App.instance.getSystemService("clipboard")).getText();
                if (!TextUtils.isEmpty(text)) {
                    String url = UrlUtil.convert(text.toString());
                    // The converted URL fills both URL arguments, with push_agent as the leading
                    // string.
                    VideoActivity.start(activity, "push_agent", url, url, null, null, false, false, false);
                }
                break;
            }
            case 7:
                ((InputDialog) target).dialog.dismiss();
                break;
            case 8: {
                SizeDialog sizeDialog = (SizeDialog) target;
                // Resets through the callback with defaultSize but, unlike the confirm path, does
                // not call Setting.putSize.
                sizeDialog.callback.onSizeChanged(sizeDialog.defaultSize);
                sizeDialog.dialog.dismiss();
                break;
            }
            case 9: {
                SubtitleDialog subtitleDialog = (SubtitleDialog) target;
                // A new SizeDialog is built on the subtitle dialog's activity and marked as opened
                // from the menu before it is shown. The subtitle dialog closes after it.
                SizeDialog sizeDialog = new SizeDialog(subtitleDialog.activity);
                sizeDialog.fromMenu = true;
                sizeDialog.show();
                subtitleDialog.dismiss();
                break;
            }
            case 10: {
                EditDialog editDialog = (EditDialog) target;
                // Trimmed text goes to the callback even when it is empty.
                editDialog.callback.onTextEdit(((EditText) editDialog.binding.input).getText().toString().trim());
                editDialog.dialog.dismiss();
                break;
            }
            case 11: {
                MaterialDatePicker picker = (MaterialDatePicker) target;
                // The confirm button is enabled only when the current date selection is complete.
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete());
                picker.headerToggleButton.toggle();
                // inputMode flips between 0 and 1 on each click, kept in step with the header toggle.
                picker.inputMode = picker.inputMode != 1 ? 1 : 0;
                picker.updateToggleContentDescription(picker.headerToggleButton);
                // startPickerFragment runs last so it sees the inputMode value already flipped
                // above.
                picker.startPickerFragment();
                break;
            }
            case 13: {
                ClearTextDelegate delegate = (ClearTextDelegate) target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // A null Editable skips clearing, but the icon is still refreshed.
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                break;
            }
            default:
                ((DropdownMenuDelegate) target).toggleDropdown();
                break;
        }
    }
}
