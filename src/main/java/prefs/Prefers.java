/*
 * Empty subclass that offers the static Prefs helpers under another name.
 */
package prefs;

public final class Prefers extends Prefs {
}
