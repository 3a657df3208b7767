/*
 * Dispatches view clicks by an integer type fixed at construction. onClick casts the stored target
 * to the class that type expects and runs that one action, such as closing or switching a player
 * settings popup, starting an update download, saving or deleting a config entry, passing dialog
 * input to a callback, opening a subtitle file picker or toggling password visibility. The
 * listener keeps no state beyond its two final fields. The creator must therefore pair each type
 * with a target of the matching class, or the click fails with a ClassCastException.
 */
package app.ui.support;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import action.ErrorAction;

import bean.Config;
import bean.PlayerState;

import com.fongmi.CR.R;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.custom.CustomTitleView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import core.Setting;
import core.Updater;

import crash.CrashHandler;

import dialog.ConfigDialog;
import dialog.EditDialog;
import dialog.InputDialog;
import dialog.SizeDialog;
import dialog.SubtitleDialog;
import dialog.TextEditDialog;

import java.io.File;
import java.util.Objects;

import media.Player;
import media.TrackSelectionParameters;

import net.Download;

import textfield.PasswordToggleDelegate;

import util.Urls;

import utils.FileUtil;

/**
 * Type values 0 to 13 each select a branch, and any other value treats the target as a
 * password-toggle delegate.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast inside each branch, so its class must match what the chosen type
     * expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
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
                PlayerControlView controlView = ((PlayerControlView.AudioTrackSelectionAdapter) target).controlView;
                Player player = controlView.player;
                // Without a player, or when command 29 is unavailable, nothing changes and the
                // settings popup stays open.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    // Clears type-1 overrides and re-enables type 1. Sub text 1 is then set to
                    // the auto text so the settings row shows the new state.
                    controlView.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
                    controlView.settingsAdapter.subTexts[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.settingsWindow.dismiss();
                }
                break;
            }
            case 2: {
                PlayerControlView.SettingViewHolder holder = (PlayerControlView.SettingViewHolder) target;
                PlayerControlView controlView = holder.controlView;
                // -1 marks an unresolved row. It is replaced only when the holder is bound to the
                // adapter its RecyclerView currently shows and that adapter reports a real
                // position.
                int position = -1;
                if (holder.mBindingAdapter != null) {
                    RecyclerView recyclerView = holder.mOwnerRecyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = holder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(holder);
                            // A holder bound to a different adapter than the one now set keeps
                            // position -1, so the click only closes the popup.
                            if (adapterPosition != -1 && holder.mBindingAdapter == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                RecyclerView.Adapter subAdapter;
                // Row 0 opens the playbackSpeedAdapter list and row 1 the
                // audioTrackSelectionAdapter list in the same popup. For example, a click
                // resolving to row 2, or an unresolved -1, dismisses the popup and leaves the
                // switch.
                if (position == 0) {
                    subAdapter = controlView.playbackSpeedAdapter;
                } else if (position == 1) {
                    subAdapter = controlView.audioTrackSelectionAdapter;
                } else {
                    controlView.settingsWindow.dismiss();
                    break;
                }
                // requireNonNull throws if settingsButton is null instead of passing null on.
                controlView.displaySettingsWindow(subAdapter, Objects.requireNonNull(controlView.settingsButton));
                break;
            }
            case 3:
                SelectionView.handleClick((SelectionView) target, view);
                break;
            case 4: {
                Updater updater = (Updater) target;
                ((TextView) updater.binding.confirm).setEnabled(false);
                String url = FileUtil.updateUrl("leanback.apk");
                File file = FileUtil.cache("update.apk");
                // The Updater is handed to the download, and the file written is the one
                // FileUtil.cache returns for update.apk.
                new Download(url, file, updater).start();
                break;
            }
            case 5: {
                CrashActivity activity = (CrashActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.crash_details_title);
                // The message is set directly on the builder's params, using the crash details
                // built from the activity's intent.
                builder.P.mMessage = CrashHandler.getAllErrorDetails(activity, activity.getIntent());
                // A null listener on the positive button means the button only closes the dialog.
                builder.setPositiveButton(R.string.crash_details_close, null).create().show();
                break;
            }
            case 6: {
                CustomTitleView.Listener listener = (CustomTitleView.Listener) target;
                ((HomeActivity) listener).onTitleClick();
                break;
            }
            case 7: {
                ConfigDialog configDialog = (ConfigDialog) target;
                // Urls.fix runs on the trimmed text, and the empty checks below test its result,
                // not the raw input.
                String url = Urls.fix(configDialog.binding.text.getText().toString().trim());
                // In edit mode, the entry found by the old URL is rewritten with a non-empty new one.
                if (configDialog.edit && !url.isEmpty()) {
                    Config config = Config.find(configDialog.url, configDialog.type);
                    config.setUrl(url);
                    config.save();
                }
                // An empty URL deletes instead of saving. Type 2 uses the DAO's type-only delete,
                // and other types delete by the old URL and the type.
                if (url.isEmpty()) {
                    String oldUrl = configDialog.url;
                    int configType = configDialog.type;
                    if (configType == 2) {
                        AppDatabase.get().getConfigDao().delete(configType);
                    } else {
                        AppDatabase.get().getConfigDao().delete(oldUrl, configType);
                    }
                }
                // Runs on every path, whether or not anything was saved or deleted above.
                configDialog.callback.setConfig(Config.find(url, configDialog.type));
                configDialog.dialog.dismiss();
                break;
            }
            case 8: {
                TextEditDialog textEditDialog = (TextEditDialog) target;
                String text = ((TextInputEditText) textEditDialog.binding.text).getText().toString().trim();
                // Blank input, after trimming, skips the callback, but the dialog is still
                // dismissed.
                if (text.length() > 0) {
                    textEditDialog.callback.onTextSubmit(text);
                }
                textEditDialog.dismiss();
                break;
            }
            case 9: {
                InputDialog inputDialog = (InputDialog) target;
                // Unlike the text-edit branch, the trimmed text is passed on even when it is
                // empty.
                inputDialog.callback.onTextInput(((EditText) inputDialog.binding.input).getText().toString().trim());
                inputDialog.dialog.dismiss();
                break;
            }
            case 10: {
                SizeDialog sizeDialog = (SizeDialog) target;
                // The slider's float value is truncated to int, so 14.7 becomes 14, and that same
                // value goes both to the callback and to Setting.putSize.
                sizeDialog.callback.onSizeChanged((int) ((Slider) sizeDialog.binding.slider).getValue());
                Setting.putSize((int) ((Slider) sizeDialog.binding.slider).getValue());
                sizeDialog.dialog.dismiss();
                break;
            }
            case 11: {
                SubtitleDialog subtitleDialog = (SubtitleDialog) target;
                String[] mimeTypes = {"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*",
                        "application/octet-stream"};
                PackageManager packageManager = App.instance.getPackageManager();
                int currentModeType = ((UiModeManager) App.instance.getSystemService("uimode")).getCurrentModeType();
                boolean useGetContent;
                // TV devices and boxes without a usable document picker fall back to GET_CONTENT
                if (Configuration.UI_MODE_TYPE_TELEVISION != currentModeType && !packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean canOpenDocument = false;
                    // OPEN_DOCUMENT only exists from KitKat, so on older SDKs canOpenDocument
                    // stays false and GET_CONTENT is used.
                    if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                        Intent probe = new Intent("android.intent.action.OPEN_DOCUMENT");
                        probe.addCategory("android.intent.category.OPENABLE");
                        probe.setType("video/*");
                        canOpenDocument = probe.resolveActivity(App.instance.getPackageManager()) != null;
                    }
                    // OPEN_DOCUMENT is chosen only when some activity resolves it and either the
                    // SDK is R or later, or the device has a touchscreen, lacks HDMI-CEC and is
                    // not from the manufacturer named here. For example, an API 29 device with
                    // both a touchscreen and HDMI-CEC gets GET_CONTENT.
                    useGetContent = !(canOpenDocument && (sdkInt >= Build.VERSION_CODES.R || packageManager.hasSystemFeature("android.hardware.touchscreen")
                            && !packageManager.hasSystemFeature("android.hardware.hdmi.cec")
                            && !Build.MANUFACTURER.equalsIgnoreCase("zidoo")));
                } else {
                    useGetContent = true;
                }
                Intent intent = new Intent(useGetContent ? "android.intent.action.GET_CONTENT" : "android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                // The chooser starts only if some activity resolves the intent, and its result
                // returns to the dialog under request code 9999.
                if (intent.resolveActivity(App.instance.getPackageManager()) != null) {
                    subtitleDialog.startActivityForResult(Intent.createChooser(intent, ""), 9999);
                }
                // The host is notified on every click, whether or not a picker was launched.
                subtitleDialog.host.onChooseFile();
                break;
            }
            case 12:
                ((EditDialog) target).dialog.dismiss();
                break;
            case 13: {
                // The target must be an ErrorAction whose activity is a VideoActivity.
                VideoActivity activity = (VideoActivity) ((ErrorAction) target).activity;
                PlayerState playerState = activity.playerState;
                // Each click inverts the player state's enabled flag before updateState(false) is
                // called.
                playerState.setEnabled(!playerState.isEnabled());
                activity.updateState(false);
                break;
            }
            default: {
                PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
                TextView editText = delegate.editText;
                if (editText != null) {
                    // The cursor end is read before the transformation method changes, because
                    // swapping it can reset the selection. It is restored afterwards only when it
                    // was a real position (>= 0).
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = delegate.editText;
                    // Masking is turned off only when the field currently uses a
                    // PasswordTransformationMethod. Any other state, including no method at all,
                    // turns masking on.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    // The icon is refreshed last so it matches the new masking state.
                    delegate.refreshIconState();
                }
                break;
            }
        }
    }
}
