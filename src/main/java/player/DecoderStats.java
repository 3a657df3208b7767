package player;

public final class DecoderStats {
    public int renderedOutputBufferCount;
}
