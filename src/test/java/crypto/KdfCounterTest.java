/*
 * Checks that nextBlock computes HMAC-SHA256 over prefix, counter and suffix, and that an
 * over-wide counter fails.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import macs.MacEngine;

@RunWith(RobolectricTestRunner.class)
public class KdfCounterTest {
    @Test
    public void nextBlockIsHmacOverPrefixCounterSuffix() throws Exception {
        byte[] key = "secret".getBytes();
        KdfCounter kdf = new KdfCounter(new MacEngine("HmacSHA256", key));
        kdf.counterBytes = new byte[2];
        kdf.fixedInfoPrefix = new byte[] {1, 2};
        kdf.fixedInfoSuffix = new byte[] {9};
        // With two counter bytes, position 70 yields counter 3, written high byte first as 0, 3
        // between prefix 1, 2 and suffix 9.
        kdf.position = 70;
        kdf.nextBlock();

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        assertArrayEquals(mac.doFinal(new byte[] {1, 2, 0, 3, 9}), kdf.outputBlock);

        // A five-byte counter is expected to throw IllegalStateException.
        kdf.counterBytes = new byte[5];
        assertThrows(IllegalStateException.class, kdf::nextBlock);
    }
}
