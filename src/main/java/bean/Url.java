/*
 * Parses a '#'-separated list of name$url entries into ordered Values and tracks which position is
 * selected.
 */
package bean;

import java.util.ArrayList;
import java.util.List;

public final class Url {
    public final List<Value> values = new ArrayList<>();
    public int position;

    public static Url create(String text) {
        Url url = new Url();
        for (String item : text.split("#")) {
            // The limit of 2 splits on the first $ only, so "Ep1$a$b" gives name Ep1 and url a$b.
            // An entry without $ uses itself as both name and url, and trailing empty pieces from
            // "a#b#" are dropped by split.
            String[] split = item.split("\\$", 2);
            url.values.add(split.length > 1 ? new Value(split[0], split[1]) : new Value(item, item));
        }
        return url;
    }

    public List<Value> values() {
        return values;
    }

    public String selectedUrl() {
        // A negative or too-large position returns an empty string instead of throwing.
        return position < 0 || position >= values.size() ? "" : values.get(position).url;
    }

    public static final class Value {
        public final String name;
        public final String url;

        public Value(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
