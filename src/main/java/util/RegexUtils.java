/*
 * Returns the first capture group of the first match in the input, and throws
 * PatternNotFoundException when nothing matches.
 */
package util;

import errors.ParsingException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtils {
    public static String find(final Pattern pattern, final String input) throws PatternNotFoundException {
        final Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            // The pattern needs at least one group, or group(1) throws.
            return matcher.group(1);
        }
        // Inputs longer than 1024 characters are left out of the message to keep it short.
        if (input.length() > 1024) {
            throw new PatternNotFoundException("Failed to find pattern \"" + pattern.pattern() + "\"");
        }
        throw new PatternNotFoundException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"");
    }

    public static String findCompiled(final String pattern, final String input) throws PatternNotFoundException {
        // The pattern is recompiled on every call.
        return find(Pattern.compile(pattern), input);
    }

    public static final class PatternNotFoundException extends ParsingException
    {
        public PatternNotFoundException(String str) {
            super(str);
        }
    }

}
