/*
 * Precondition helpers: a false argument throws IllegalArgumentException, and a null value throws
 * NullPointerException; a non-null value is returned unchanged.
 */
package checks;

public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static <T> T checkPresent(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
