/*
 * Parses a string into a JsonObject. A JsonParseException is rethrown as a ParsingException with
 * the original as its cause.
 */
package util;

import errors.ParsingException;

import json.JsonObject;
import json.JsonParseException;
import json.JsonReader;

public final class JsonParser {
    public static JsonObject parse(String str) throws ParsingException {
        try {
            return new JsonReader.Context<JsonObject>(JsonObject.class).parse(str);
        }
        catch (JsonParseException e) {
            throw new ParsingException("Could not parse JSON", e);
        }
    }
}
