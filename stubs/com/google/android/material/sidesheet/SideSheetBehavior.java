// Stand-in for material's SideSheetBehavior: settles its sheet view to a state, shown (3) or hidden (5).
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

import app.async.ActionRunnable;

public class SideSheetBehavior {
    public final WeakReference<View> viewRef;
    public int state = 5;

    public SideSheetBehavior(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void setState(int state) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, state, 2));
    }

    /**
     * Switches visibility at once with no slide animation, unlike material's animated settling.
     */
    public void startSettling(View child, int state, boolean isReleasingView) {
        this.state = state;
        child.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
    }
}
