/*
 * Defers one of three actions on a target, chosen by tag: reporting a font load failure, moving
 * focus to a list item, or settling a side sheet; position is the int each action uses.
 */
package app.async;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ActionRunnable implements Runnable {

    public final int tag;
    public final Object target;
    public final int position;


    public ActionRunnable(Object target, int position, int tag) {
        this.target = target;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // Tag 0 is the failure counterpart of TaskRunnable tag 0; each tag casts target to a
        // different type, so a mismatched target fails with ClassCastException.
        switch (tag) {
            case 0:
                ((FontLoader.Listener) target).onFailed(position);
                return;
            case 1:
                CustomRecyclerView recyclerView = (CustomRecyclerView) target;
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(position, false);
                // A null holder for the position leaves focus unchanged.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                return;
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                View view = behavior.viewRef.get();
                // When viewRef no longer yields a view nothing settles; otherwise position is
                // handed on to startSettling.
                if (view != null) {
                    behavior.startSettling(view, position, false);
                }
        }
    }
}
