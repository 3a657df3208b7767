/*
 * Builds a Locale by splitting on hyphens, or on underscores when no hyphen is present. Up to
 * three parts map to language, country and variant.
 */
package util;

import java.util.Locale;

public final class LocaleParser {
    public static Locale parse(String str) {
        Locale locale;
        if (str.contains("-")) {
            // The limit of -1 keeps trailing empty parts, so "en-" gives language en with an empty
            // country. Parts beyond the third are dropped, so "a-b-c-d" keeps a, b and c.
            final String[] split = str.split("-", -1);
            final int length = split.length;
            if (length > 2) {
                locale = new Locale(split[0], split[1], split[2]);
            }
            else if (length > 1) {
                locale = new Locale(split[0], split[1]);
            }
            else {
                if (length != 1) {
                    throw new IllegalArgumentException("Can not parse language tag: [" + str + "]");
                }
                locale = new Locale(split[0]);
            }
        }
        else if (str.contains("_")) {
            final String[] split2 = str.split("_", -1);
            final int length2 = split2.length;
            if (length2 > 2) {
                locale = new Locale(split2[0], split2[1], split2[2]);
            }
            else if (length2 > 1) {
                locale = new Locale(split2[0], split2[1]);
            }
            else {
                if (length2 != 1) {
                    throw new IllegalArgumentException("Can not parse language tag: [" + str + "]");
                }
                locale = new Locale(split2[0]);
            }
        }
        else {
            // A string with neither separator becomes a language-only locale.
            locale = new Locale(str);
        }
        return locale;
    }
}
