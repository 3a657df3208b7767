package audio;

public final class AudioOutput {
    public static final Object releaseLock = new Object();
}
