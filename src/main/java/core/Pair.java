/*
 * Immutable pair with value-based equality. The equals method compares both components with
 * Preconditions.areEqual, and hashCode and toString are built from the same two components.
 */
package core;

import java.io.Serializable;

import checks.Preconditions;

// Serializable holder of two values, either may be null.
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        Pair pair = (Pair) other;
        return Preconditions.areEqual(first, pair.first) && Preconditions.areEqual(second, pair.second);
    }

    @Override
    public final int hashCode() {
        int result = first == null ? 0 : first.hashCode();
        int bHash = second == null ? 0 : second.hashCode();
        // Example: component hashes of 2 and 3 give 2 * 31 + 3 = 65, and a null component counts
        // as 0.
        return result * 31 + bHash;
    }

    @Override
    public final String toString() {
        // Produces text such as (a, b), with a null component printed as null.
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append(first);
        sb.append(", ");
        sb.append(second);
        sb.append(")");
        return sb.toString();
    }
}
