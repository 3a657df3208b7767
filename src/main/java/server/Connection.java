/*
 * Handles frames by writing replies to an output stream. Opcode 9 gets opcode 10 back with the
 * same payload, opcode 8 is echoed, and any other opcode is only logged.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

import protocol.Frame;

public final class Connection {
    public static final Logger LOGGER = Logger.getLogger(Connection.class.getName());
    public final OutputStream out;

    public Connection(OutputStream out) {
        this.out = out;
    }

    public void handle(Frame frame) {
        try {
            if (frame.opcode == 9) send(new Frame(10, frame.payload));
            else if (frame.opcode == 8) send(frame);
            else LOGGER.info("Frame " + frame.opcode + ": " + frame.payload.length + " bytes");
        } catch (IOException e) {
            // Write failures are logged and never thrown to the caller.
            LOGGER.warning(e.toString());
        }
    }

    private void send(Frame frame) throws IOException {
        // 0x80 sets the top bit of the first byte beside the opcode; the next byte is the payload
        // length.
        out.write(0x80 | frame.opcode);
        out.write(frame.payload.length);
        out.write(frame.payload);
        out.flush();
    }
}
