// Stand-in for Room's InvalidationTracker: its observers, each in a wrapper that tells it of invalidated tables.
package androidx.room;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import collection.IterableMap;

public class c_2 {
    public final IterableMap<c_3, d> j = new IterableMap<>();

    public void addObserver(c_3 observer) {
        j.put(observer, new d(observer));
    }

    public abstract static class c_3 {
        public abstract void onInvalidated(Set<String> tables);
    }

    public static final class d {
        public final c_3 observer;

        d(c_3 observer) {
            this.observer = observer;
        }

        public void b(String[] tables) {
            observer.onInvalidated(new HashSet<>(Arrays.asList(tables)));
        }
    }
}
