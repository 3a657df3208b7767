// Stand-in for material's CarouselLayoutManager: lays its view out again after the view changes size.
package com.google.android.material.carousel;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.support.LayoutChangeListener;

public class CarouselLayoutManager {
    public void onAttachedToWindow(View view) {
        view.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
    }

    public void onRecyclerViewSizeChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) new Handler(Looper.getMainLooper()).post(view::requestLayout);
    }
}
