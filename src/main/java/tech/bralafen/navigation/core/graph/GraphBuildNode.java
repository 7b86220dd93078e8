/*
 * Node used while the navigation graph is built: it holds a location, an info store and separate
 * edge collections for previous and next links, all created empty by the constructor. Identity for
 * equals and hashCode is the location alone, so two nodes at one location count as equal whatever
 * their infos or links.
 */
package tech.bralafen.navigation.core.graph;



import tech.bralafen.navigation.base.SimpleLocation;

/**
 * A node at a location used while building the navigation graph, with its infos and
 * its previous and next links.
 */
public final class GraphBuildNode {

    public final SimpleLocation location;
    public final InfoStore infos;

    public final GraphBuildEdges previous;
    public final GraphBuildEdges next;

    public GraphBuildNode(SimpleLocation simpleLocation) {
        location = simpleLocation;
        infos = new InfoStore();

        previous = new GraphBuildEdges();
        next = new GraphBuildEdges();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || GraphBuildNode.class != other.getClass()) return false;
        GraphBuildNode that = (GraphBuildNode) other;
        return location.equals(that.location);
    }

    @Override
    public final int hashCode() {
        return location.hashCode();
    }

    @Override
    public final String toString() {
        // The location itself is left out of this output; only infos and both link sets are shown.
        return "n{i=" + infos + ", p=" + previous + ", n=" + next + '}';
    }
}
