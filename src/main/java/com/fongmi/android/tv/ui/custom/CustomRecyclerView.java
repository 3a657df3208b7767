/*
 * RecyclerView that defers focus requests. focus posts an ActionRunnable carrying this view, the
 * position and code 1 to the main thread, so it runs after the work already queued there.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.App;

import app.async.ActionRunnable;

public final class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void focus(int position) {
        App.post(new ActionRunnable(this, position, 1));
    }
}
