// Stand-in for Room's multi-instance invalidation client: holds its invalidation tracker and its own observer type.
package androidx.room;

import java.util.Set;

public class MultiInstanceInvalidationClient {
    public final InvalidationTracker invalidationTracker;

    public MultiInstanceInvalidationClient(InvalidationTracker invalidationTracker) {
        this.invalidationTracker = invalidationTracker;
    }

    public static class RemoteObserver extends InvalidationTracker.Observer {
        /**
         * Empty in this stub; Room sends the tables to other instances.
         */
        @Override
        public void onInvalidated(Set<String> tables) {
        }
    }
}
