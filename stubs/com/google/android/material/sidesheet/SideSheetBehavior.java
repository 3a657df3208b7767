// Stand-in for material's SideSheetBehavior: settles its sheet view to a state, shown (3) or hidden (5).
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

import app.async.ActionRunnable;

public class SideSheetBehavior {
    public final WeakReference<View> z;
    public int state = 5;

    public SideSheetBehavior(View view) {
        z = new WeakReference<>(view);
    }

    public void setState(int state) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, state, 2));
    }

    public void B(View view, int state, boolean animate) {
        this.state = state;
        view.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
