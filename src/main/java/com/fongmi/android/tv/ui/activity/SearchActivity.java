/*
 * Displays search results as one-line text rows using each Vod's toString, which is its name. The
 * adapter is a public field so other code can add items to it.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import bean.Vod;

public class SearchActivity extends Activity {
    public ArrayAdapter<Vod> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        setContentView(list);
    }

    /**
     * Wraps a SearchActivity reference for code that needs to reach it.
     */
    public static final class SearchCallback {
        public final SearchActivity activity;

        public SearchCallback(SearchActivity activity) {
            this.activity = activity;
        }
    }
}
