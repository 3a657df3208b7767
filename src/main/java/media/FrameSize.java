/*
 * Immutable width and height pair passed to frame size listeners.
 */
package media;

public record FrameSize(int width, int height) {
}
