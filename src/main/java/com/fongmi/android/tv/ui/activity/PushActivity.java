/*
 * Shows the push layout and attaches a MultiClickListener, built with this activity and code 6, to
 * its clipboard view.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fongmi.CR.R;

import app.ui.support.MultiClickListener;

public class PushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        findViewById(R.id.clipboard).setOnClickListener(new MultiClickListener(this, 6));
    }
}
