/*
 * Start screen that checks for updates on creation. A title click opens a config dialog seeded
 * with the newest saved type-0 url. A config handed back by the dialog is saved unless its url is
 * empty.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fongmi.CR.R;
import com.fongmi.android.tv.ui.custom.CustomTitleView;

import app.ui.support.ActionClickListener;
import bean.Config;
import config.ConfigStore;
import dialog.ConfigDialog;
import update.Updater;

public class HomeActivity extends Activity implements CustomTitleView.Listener, ConfigDialog.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.title).setOnClickListener(new ActionClickListener(this, 6));
        new Updater().check(this);
    }

    @Override
    public void onTitleClick() {
        // ConfigStore.current returns an empty string when nothing is stored, so the dialog always
        // gets a non-null url.
        new ConfigDialog(this, ConfigStore.Holder.INSTANCE.current(), 0, false);
    }

    @Override
    public void setConfig(Config config) {
        // An empty url is skipped so no blank row is written; otherwise save inserts or updates
        // depending on the config's id.
        if (!config.url.isEmpty()) config.save();
    }
}
