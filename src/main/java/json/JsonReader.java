/*
 * Parses JSON text into a JsonObject, then casts it to the type the Context was built with.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonReader {
    public static final class Context<T> {
        public final Class<T> type;

        public Context(Class<T> type) {
            this.type = type;
        }

        public T parse(String str) throws JsonParseException {
            try {
                JSONObject source = new JSONObject(str);
                JsonObject object = new JsonObject();
                // Copies only the top-level entries; nested objects and arrays stay as org.json
                // values.
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    object.put(key, source.get(key));
                }
                // Throws ClassCastException if type cannot hold a JsonObject.
                return type.cast(object);
            } catch (JSONException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
