/*
 * Marker interface that declares no methods.
 */
package primitives;

public interface DerivationFunction {
}
