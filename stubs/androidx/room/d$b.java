// Stand-in for the multi-instance invalidation client's callback constants.
package androidx.room;

public final class d$b {
    public static final int d_3 = 0;
}
