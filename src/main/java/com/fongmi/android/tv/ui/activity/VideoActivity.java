package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import adapter.SelectAdapter;
import bean.Result;
import bean.Site;
import bean.Url;
import binding.ActivityVideoBinding;
import callback.SelectCallback;
import config.SiteConfig;
import media.Player;

public class VideoActivity extends Activity {
    public final Player players = new Player();
    public ActivityVideoBinding binding;
    public boolean useParse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.control.setPlayer(players);
        Result result = new Result();
        result.url = Url.create(String.valueOf(getIntent().getStringExtra("id")));
        binding.episode.setAdapter(new SelectAdapter(result, new SelectCallback(this)));
        binding.episode.getChildAt(0).performClick();
    }

    public Site getSite() {
        return SiteConfig.Holder.INSTANCE.getSite(getIntent().getStringExtra("key"));
    }
}
