/*
 * Adapts a javax.crypto Mac, keyed once for one named algorithm, to the primitives Mac interface.
 */
package macs;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

import primitives.Mac;

public final class MacEngine implements Mac {
    public final javax.crypto.Mac mac;
    public final int macSize;

    public MacEngine(String algorithm, byte[] key) throws GeneralSecurityException {
        mac = javax.crypto.Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        macSize = mac.getMacLength();
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        mac.update(in, offset, length);
    }

    @Override
    public void doFinal(byte[] out) {
        try {
            // out needs at least macSize bytes; otherwise the short-buffer error is rethrown as
            // IllegalStateException. doFinal also resets the mac, so it can be reused with the
            // same key.
            mac.doFinal(out, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
