/*
 * Graph node pairing a location with its per-plan info store and a flag marking a split point.
 * Equality and hashing use only the location, so a map or set of these nodes treats two nodes at
 * one location as the same entry.
 */
package tech.bralafen.navigation.core.graph;


import tech.bralafen.navigation.base.SimpleLocation;

public final class InfoNode {

    public final SimpleLocation location;
    public final InfoStore infos;

    public final boolean isSplit;

    public InfoNode(SimpleLocation origin, boolean hasChoices, InfoStore origins) {
        // A null store is rejected up front; the location is not checked and a null one would fail
        // later in equals or hashCode.
        if (origins == null) throw new NullPointerException();
        location = origin;
        isSplit = hasChoices;
        infos = origins;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || InfoNode.class != other.getClass()) return false;
        InfoNode that = (InfoNode) other;
        return location.equals(that.location);
    }

    @Override
    public final int hashCode() {
        return location.hashCode();
    }

    @Override
    public final String toString() {
        return "n{" + "loc=" + location + ", isSplit=" + isSplit + ", i=" + infos + '}';
    }
}
