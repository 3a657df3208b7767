/*
 * Shows a plain list of video names found by querying each configured site with the keyword from
 * the launching intent. search runs on a worker thread and calls each site's api with the keyword
 * as the wd parameter. It reads the list array from the JSON reply and posts each item's vod_name
 * to the main thread as a Vod.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.fongmi.android.tv.App;

import org.json.JSONArray;

import adapter.CollectAdapter;
import app.async.TaskRunnable;
import bean.Site;
import bean.Vod;
import config.SiteConfig;
import http.Http;

public class CollectActivity extends Activity {
    public CollectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(adapter = new CollectAdapter(this));
        setContentView(list);
        // Network access must stay off the main thread, so the search starts on its own thread
        // after the list is in place.
        new Thread(this::search).start();
    }

    private void search() {
        for (Site site : SiteConfig.Holder.INSTANCE.sites.values()) {
            try {
                // Uri.encode escapes the keyword, so "a b" is sent as "a%20b".
                JSONArray items = new org.json.JSONObject(Http.fetch(site.api + "?wd=" + Uri.encode(getKeyword()))).getJSONArray("list");
                // Passing null as the fallback means an item without vod_name becomes a Vod with a
                // null name.
                for (int i = 0; i < items.length(); i++) App.post(new TaskRunnable(this, new Vod(items.getJSONObject(i).optString("vod_name", null)), 19));
            } catch (Exception e) {
                // Catching per site means one bad reply or network error does not stop the search
                // of the sites after it.
                e.printStackTrace();
            }
        }
    }

    public String getKeyword() {
        return getIntent().getStringExtra("keyword");
    }
}
