/*
 * RecyclerView adapter that shows one TextView per entry of a Result's Url list. The entry at
 * index selected is marked activated, and each row's click goes to an ItemClickListener built with
 * this adapter and the row's position.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.ItemClickListener;
import bean.Result;
import callback.SelectCallback;

public final class SelectAdapter extends RecyclerView.Adapter {
    public final Result result;
    public final SelectCallback listener;
    /**
     * Index of the highlighted entry. It starts at 0, so the first entry is activated until this
     * changes.
     */
    public int selected;

    public SelectAdapter(Result result, SelectCallback listener) {
        this.result = result;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from the Url's value list, so an empty id string still yields one entry,
        // because Url.create("") produces a single empty Value.
        return result.getUrl().values().size();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
        // The row is built straight from the position argument: its text is that entry's name, and
        // it is activated when the position equals selected.
        TextView view = new TextView(parent.getContext());
        view.setText(result.getUrl().values().get(position).name);
        view.setActivated(position == selected);
        view.setOnClickListener(new ItemClickListener(this, position, 1));
        return new RecyclerView.ViewHolder(view);
    }
}
