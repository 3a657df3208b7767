/*
 * Video screen that builds its view binding, attaches a Player to the control view and turns the
 * intent's id extra into an episode list through Url.create and SelectAdapter. It wires the error
 * view and shows the player state's enabled flag there. It also resizes subtitle text for the size
 * dialog, resets the control when a subtitle file is chosen, and looks up its Site by the key
 * extra.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import action.ErrorAction;
import adapter.SelectAdapter;
import app.ui.support.ActionClickListener;
import bean.PlayerState;
import bean.Result;
import bean.Site;
import bean.Url;
import binding.ActivityVideoBinding;
import callback.SelectCallback;
import config.SiteConfig;
import dialog.SizeDialog;
import dialog.SubtitleDialog;
import media.Player;

public class VideoActivity extends Activity implements SizeDialog.Callback, SubtitleDialog.Host {
    public final Player players = new Player();
    public ActivityVideoBinding binding;
    public final PlayerState playerState = new PlayerState();
    public boolean useParse;

    /**
     * All arguments travel as intent extras; in this class only id, useParse and key are read
     * back, in onCreate and getSite.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect, boolean cast, boolean useParse) {
        Intent intent = new Intent(activity, VideoActivity.class).putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic).putExtra("mark", mark);
        activity.startActivity(intent.putExtra("collect", collect).putExtra("cast", cast).putExtra("useParse", useParse));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.control.setPlayer(players);
        useParse = getIntent().getBooleanExtra("useParse", false);
        Result result = new Result();
        // A missing id becomes "", which Url.create turns into a single entry with an empty name
        // and url.
        result.url = Url.create(Objects.toString(getIntent().getStringExtra("id"), ""));
        binding.episode.setAdapter(new SelectAdapter(result, new SelectCallback(this)));
        binding.episode.getChildAt(0).performClick();
        binding.error.setOnClickListener(new ActionClickListener(new ErrorAction(this), 13));
        updateState(false);
    }

    @Override
    public void onSizeChanged(int size) {
        // The slider value is applied as the text size in scaled-pixel units, which is
        // setTextSize's default.
        binding.subtitle.setTextSize(size);
    }

    @Override
    public void onChooseFile() {
        binding.control.reset();
    }

    public void updateState(boolean notify) {
        // The text follows PlayerState, so it reads Enabled until setEnabled(false) is called and
        // this runs again.
        binding.error.setText(playerState.isEnabled() ? "Enabled" : "Disabled");
    }

    public Site getSite() {
        // SiteConfig creates and stores an empty Site for an unknown key, and a missing key is
        // looked up as "null", so the result is never null.
        return SiteConfig.Holder.INSTANCE.getSite(getIntent().getStringExtra("key"));
    }
}
