/*
 * Crash screen that CrashHandler opens after an uncaught exception. Its details and restart
 * buttons each get a click listener tied to this activity with code 5, one an ActionClickListener
 * and one a MultiClickListener.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fongmi.CR.R;

import app.ui.support.ActionClickListener;
import app.ui.support.MultiClickListener;

public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        findViewById(R.id.details).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.restart).setOnClickListener(new MultiClickListener(this, 5));
    }
}
