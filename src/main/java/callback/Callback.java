/*
 * Two-way outcome callback: success carries no data, and error carries a message.
 */
package callback;

public interface Callback {
    void success();

    void error(String message);
}
