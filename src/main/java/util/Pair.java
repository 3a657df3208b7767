/*
 * Mutable serializable pair whose equality, hash and text all come from both components.
 */
package util;

import java.io.Serializable;
import java.util.Arrays;

public final class Pair<F extends Serializable, S extends Serializable> implements Serializable {
    public F first;
    public S second;

    public Pair(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        // Equality requires the exact Pair class, with each component either the same reference or
        // equal. Arrays.hashCode keeps equal pairs' hashes equal.
        return this == o || (o != null && o.getClass() == Pair.class && (this.first == ((Pair)o).first || (this.first != null && this.first.equals(((Pair<?, ?>)o).first))) && (this.second == ((Pair)o).second || (this.second != null && this.second.equals(((Pair<?, ?>)o).second))));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { this.first, this.second });
    }

    @Override
    public String toString() {
        // Prints as {first, second}, with null shown as "null".
        return "" + '{' + this.first + ", " + this.second + '}';
    }
}
