package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fongmi.CR.R;
import com.fongmi.android.tv.ui.custom.CustomTitleView;

public class HomeActivity extends Activity implements CustomTitleView.Listener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    @Override
    public void onTitleClick() {
    }
}
