/*
 * Wraps a JSON error and reuses its message, so the cause must be non-null.
 */
package json;

public final class JsonParseException extends Exception {
    public JsonParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
