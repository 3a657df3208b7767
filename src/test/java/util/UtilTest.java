/*
 * Tests small helpers: JSON parsing and how its errors are wrapped, locale tags, regex lookup and
 * its failure messages, and Pair equality. It also covers a string predicate, a Pattern array
 * generator and the shared logger of LoggingSerializable.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import errors.ParsingException;
import json.JsonObject;
import logging.LoggingSerializable;
import logger.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void jsonParserReadsMembersAndWrapsFailures() throws Exception {
        JsonObject object = JsonParser.parse("{\"name\":\"tv\",\"code\":3}");
        assertEquals("tv", object.get("name"));
        // The number is expected back as Integer 3, since assertEquals boxes the literal.
        assertEquals(3, object.get("code"));
        ParsingException e = assertThrows(ParsingException.class, () -> JsonParser.parse("{broken"));
        // The JSONException sits two causes deep under the ParsingException.
        assertTrue(e.getCause().getCause() instanceof JSONException);
    }

    @Test
    public void localeParserSplitsTags() {
        assertEquals(new Locale("en"), LocaleParser.parse("en"));
        // Hyphen and underscore both separate parts, and a third part becomes the variant, as in
        // de-DE-1996.
        assertEquals(new Locale("en", "US"), LocaleParser.parse("en-US"));
        assertEquals(new Locale("zh", "TW"), LocaleParser.parse("zh_TW"));
        assertEquals(new Locale("de", "DE", "1996"), LocaleParser.parse("de-DE-1996"));
    }

    @Test
    public void regexFindsGroupOrExplains() throws Exception {
        // Only the first match counts, so this gives group 1 of id=42, not of id=7.
        assertEquals("42", RegexUtils.findCompiled("id=(\\d+)", "a id=42 b id=7"));
        Exception shortInput = assertThrows(RegexUtils.PatternNotFoundException.class, () -> RegexUtils.find(Pattern.compile("x(\\d)"), "abc"));
        assertEquals("Failed to find pattern \"x(\\d)\" inside of \"abc\"", shortInput.getMessage());
        // At 1025 characters the message leaves the input out, while the three-character input
        // above is quoted in full.
        String longInput = "a".repeat(1025);
        Exception longFailure = assertThrows(RegexUtils.PatternNotFoundException.class, () -> RegexUtils.find(Pattern.compile("x(\\d)"), longInput));
        assertEquals("Failed to find pattern \"x(\\d)\"", longFailure.getMessage());
    }

    @Test
    public void pairAndFunctions() {
        // Null components take part in equality: two pairs of a and null are equal, and a null
        // first part differs from a.
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertEquals(new Pair<>("a", 1).hashCode(), new Pair<>("a", 1).hashCode());
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>(null, 1), new Pair<>("a", 1));
        assertTrue(NonNullStringPredicate.INSTANCE.test("x"));
        assertFalse(NonNullStringPredicate.INSTANCE.test(null));
        // A non-string argument throws ClassCastException instead of returning false.
        assertThrows(ClassCastException.class, () -> NonNullStringPredicate.INSTANCE.test(1));
        assertEquals(3, ((Pattern[]) PatternArrayGenerator.INSTANCE.apply(3)).length);
    }

    @Test
    public void loggingSerializableUsesOneNamedLogger() {
        assertEquals(LoggingSerializable.class.getName(), LoggingSerializable.LOGGER.getName());
        // Identity shows that the factory hands back the same logger for the same name.
        assertTrue(LoggingSerializable.LOGGER == LoggerFactory.getLogger(LoggingSerializable.class.getName()));
    }
}
