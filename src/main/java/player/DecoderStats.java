/*
 * Carries no fields; it is the argument type of VideoEvents.onDisabled.
 */
package player;

public final class DecoderStats {
}
