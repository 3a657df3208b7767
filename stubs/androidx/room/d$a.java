// Stand-in for the multi-instance invalidation client's own observer.
package androidx.room;

import java.util.Set;

public class d$a extends c_2.c_3 {
    @Override
    public void onInvalidated(Set<String> tables) {
    }
}
