/*
 * Shared predicate that is true for any non-null argument. The String cast makes a non-string
 * argument throw ClassCastException.
 */
package util;

import java.util.function.Predicate;

public final class NonNullStringPredicate implements Predicate {
    public static final NonNullStringPredicate INSTANCE;

    @Override
    public boolean test(final Object o) {
        return (String)o != null;
    }

    static {
        INSTANCE = new NonNullStringPredicate();
    }
}
