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
    private final List<b0_2> holders = new ArrayList<>();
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

    void refresh() {
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.b(); i++) {
            b0_2 holder = adapter.createViewHolder(this, i);
            holder.B = this;
            holder.C = adapter;
            holders.add(holder);
            addView(holder.f);
        }
    }

    public b0_2 K(int position, boolean checkNewPosition) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int L(b0_2 holder) {
        return holders.indexOf(holder);
    }

    public abstract static class Adapter {
        RecyclerView owner;

        public abstract int b();

        public abstract b0_2 createViewHolder(ViewGroup parent, int position);

        public final void g(int start, int count) {
            if (owner != null && owner.adapter == this) owner.refresh();
        }
    }

    public static class b0_2 {
        public final View f;
        public RecyclerView B;
        public Adapter C;

        public b0_2(View f) {
            this.f = f;
        }
    }
}
