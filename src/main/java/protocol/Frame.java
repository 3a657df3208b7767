/*
 * Holds an opcode and the payload array as given.
 */
package protocol;

public final class Frame {
    public final int opcode;
    public final byte[] payload;

    public Frame(int opcode, byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
    }
}
