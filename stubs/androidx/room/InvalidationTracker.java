// Stand-in for Room's InvalidationTracker: its observers, each in a wrapper that tells it of invalidated tables.
package androidx.room;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import collection.IterableMap;

public class InvalidationTracker {
    public final IterableMap<Observer, ObserverWrapper> observerMap = new IterableMap<>();

    public void addObserver(Observer observer) {
        observerMap.put(observer, new ObserverWrapper(observer));
    }

    public abstract static class Observer {
        public abstract void onInvalidated(Set<String> tables);
    }

    public static final class ObserverWrapper {
        public final Observer observer;

        ObserverWrapper(Observer observer) {
            this.observer = observer;
        }

        public void notifyByTableNames(String[] tables) {
            // Passes every name on; Room's wrapper passes on only the tables the observer watches.
            observer.onInvalidated(new HashSet<>(Arrays.asList(tables)));
        }
    }
}
