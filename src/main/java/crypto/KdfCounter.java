package crypto;

import primitives.DerivationFunction;
import primitives.Mac;

import java.math.BigInteger;

import macs.MacEngine;

/**
 * Counter-mode key derivation: each block is the PRF output over fixedInfoPrefix, then the counter
 * bytes, then fixedInfoSuffix.
 */
public final class KdfCounter implements DerivationFunction {
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    public static final BigInteger INT_MAX = BigInteger.valueOf(Integer.MAX_VALUE);

    /**
     * The counter, written in big endian form into 1 to 4 bytes.
     */
    public byte[] counterBytes;

    /**
     * Input fed to the pseudorandom function before the counter.
     */
    public byte[] fixedInfoPrefix;

    /**
     * Input fed to the pseudorandom function after the counter.
     */
    public byte[] fixedInfoSuffix;

    public int counterOffset;

    /**
     * The pseudorandom function.
     */
    public final Mac prf;

    public final int blockSize;

    public byte[] outputBlock;

    public int position;

    /**
     * Constructs the Key Derivation Function employing the counter method.
     * @param prf the underlying Pseudo-Random Function algorithm
     */
    public KdfCounter(Mac prf) {
        this.prf = prf;
        // The block size is the MAC length, so prf must be a MacEngine or this cast throws
        // ClassCastException.
        this.blockSize = ((MacEngine)prf).macSize;
        outputBlock = new byte[blockSize];
    }

    /**
     * Fills outputBlock with the block covering position. counterBytes, fixedInfoPrefix and
     * fixedInfoSuffix must be set first. Example: blockSize 32 and position 70 give counter 3.
     */
    public final void nextBlock() {
        // the counter is the 1-based index of the block at the current position
        int counter = 1 + (this.position / blockSize);

        byte[] ctr = this.counterBytes;

        // intentional fall-through: writes the counter big endian into the
        // available bytes
        switch (ctr.length) {
        // Only the low-order bytes that fit are kept. With one counter byte, counter 256 is
        // written as 0.
        case 4:
            ctr[ctr.length - 4] = (byte) (counter >>> 24);
        case 3:
            ctr[ctr.length - 3] = (byte) (counter >>> 16);
        case 2:
            ctr[ctr.length - 2] = (byte) (counter >>> 8);
        case 1:
            ctr[ctr.length - 1] = (byte) (counter);
            break;
        default:
            throw new IllegalStateException("Unsupported size of counter i");
        }

        Mac prf = this.prf;
        byte[] fixedInput;

        fixedInput = this.fixedInfoPrefix;
        prf.update(fixedInput, 0, fixedInput.length);

        prf.update(ctr, 0, ctr.length);

        fixedInput = this.fixedInfoSuffix;
        prf.update(fixedInput, 0, fixedInput.length);

        // Overwrites the previous block in outputBlock with exactly blockSize bytes.
        prf.doFinal(this.outputBlock);
    }
}
