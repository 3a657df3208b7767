/*
 * Shared generator that returns a new Pattern array of the requested length, usable with
 * Stream.toArray.
 */
package util;

import java.util.function.IntFunction;
import java.util.regex.Pattern;

public final class PatternArrayGenerator implements IntFunction {
    public static final PatternArrayGenerator INSTANCE;

    @Override
    public Object apply(final int length) {
        return new Pattern[length];
    }

    static {
        INSTANCE = new PatternArrayGenerator();
    }
}
