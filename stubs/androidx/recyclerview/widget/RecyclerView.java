// Stand-in for androidx.recyclerview's RecyclerView: a vertical list that makes a holder for every row of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        refresh();
    }

    /**
     * Makes a holder for every row at once, with no recycling; the library creates holders only
     * for visible rows and reuses them.
     */
    void refresh() {
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.createViewHolder(this, i);
            holder.mOwnerRecyclerView = this;
            holder.mBindingAdapter = adapter;
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public ViewHolder findViewHolderForPosition(int position, boolean checkNewPosition) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getAdapterPositionInRecyclerView(ViewHolder holder) {
        return holders.indexOf(holder);
    }

    public abstract static class Adapter {
        RecyclerView owner;

        public abstract int getItemCount();

        public abstract ViewHolder createViewHolder(ViewGroup parent, int position);

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            // Rebuilds every row, whatever range is given.
            if (owner != null && owner.adapter == this) owner.refresh();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        public RecyclerView mOwnerRecyclerView;
        public Adapter mBindingAdapter;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
