// Stand-in for Room's multi-instance invalidation client: holds its invalidation tracker.
package androidx.room;

public class d {
    public final c_2 b;

    public d(c_2 tracker) {
        b = tracker;
    }
}
