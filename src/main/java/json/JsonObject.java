/*
 * Key-value map that keeps keys in insertion order and holds parsed JSON.
 */
package json;

import java.util.LinkedHashMap;

public final class JsonObject extends LinkedHashMap<String, Object> {
}
