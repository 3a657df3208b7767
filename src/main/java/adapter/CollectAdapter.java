/*
 * List adapter of Vod items shown as one-line text rows, filled only with items whose names match
 * a search keyword.
 */
package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import bean.Vod;

public final class CollectAdapter extends ArrayAdapter<Vod> {
    public CollectAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /**
     * When exact is true the name must equal the keyword; otherwise containing it is enough, so
     * keyword "ab" admits "cab". The name is dereferenced, so it must not be null.
     */
    public void addVod(Vod vod, String keyword, boolean exact) {
        if (exact ? vod.name.equals(keyword) : vod.name.contains(keyword)) add(vod);
    }
}
