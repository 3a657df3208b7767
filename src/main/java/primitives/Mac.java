/*
 * Incremental MAC interface: feed bytes with update, then write the result with doFinal.
 */
package primitives;

public interface Mac {
    void update(byte[] in, int offset, int length);

    void doFinal(byte[] out);
}
