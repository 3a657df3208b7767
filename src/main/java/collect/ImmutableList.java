/*
 * Forwards to List.of, so the list is unmodifiable and null elements throw.
 */
package collect;

import java.util.List;

public final class ImmutableList {
    @SafeVarargs
    public static <E> List<E> of(E... elements) {
        return List.of(elements);
    }
}
