/*
 * Immutable playback speed; the player starts at 1.0f.
 */
package media;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
