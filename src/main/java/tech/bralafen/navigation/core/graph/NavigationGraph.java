/*
 * Holds a built navigation graph: a map from locations to InfoNodes, a k-d tree over nodes for
 * nearest lookups, per-plan lists giving the order of node locations, a destination and waypoints.
 * findAllCloserThan scans the whole map, findNearestNode searches the tree, and findNodeByIndex
 * goes from a plan's order list to the map and then checks that node's plan info. Equality and
 * hashing use the node map, tree and destination, leaving out the plan order and waypoints.
 */
package tech.bralafen.navigation.core.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import tech.bralafen.navigation.base.LatLonLocationKt;

import tech.bralafen.navigation.base.LatLonLocation;
import tech.bralafen.navigation.base.SimpleLocation;

public final class NavigationGraph {
    public final Map graphNodeMap;
    public final KDTree graphNodesTree;
    public final Map planNodeOrder;
    public final SimpleLocation destination;
    public final ArrayList waypoints;

    /** Empty info store for nodes that belong to no plan. */
    public static final InfoStore emptyInfoStore = new InfoStore();


    public NavigationGraph(Map map, KDTree tree, Map nodeOrder, SimpleLocation simpleLocation, ArrayList list) {
        this.graphNodeMap = map;
        this.graphNodesTree = tree;
        this.planNodeOrder = nodeOrder;
        this.destination = simpleLocation;
        this.waypoints = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationGraph)) {
            return false;
        }
        NavigationGraph navigationGraph = (NavigationGraph) obj;
        Map map = navigationGraph.graphNodeMap;
        if (this.graphNodeMap.equals(map) && this.graphNodesTree.equals(navigationGraph.graphNodesTree) && this.destination.equals(navigationGraph.destination)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the nodes whose key location is under 100 away by fastDistanceTo, in map iteration
     * order, or an empty list when none is close; the cost grows with the size of the whole map.
     */
    public final ArrayList findAllCloserThan(SimpleLocation simpleLocation) {
        ArrayList closeEntries = new ArrayList();
        Iterator entryIterator = ((Iterable) this.graphNodeMap.entrySet()).iterator();
        while (entryIterator.hasNext()) {
            Object entry = entryIterator.next();
            if (LatLonLocationKt.fastDistanceTo(simpleLocation, (LatLonLocation) ((Map.Entry) entry).getKey()) < 100.0d) {
                closeEntries.add(entry);
            }
        }
        ArrayList closeNodes = new ArrayList(closeEntries.size());
        Iterator closeEntryIterator = closeEntries.iterator();
        while (closeEntryIterator.hasNext()) {
            closeNodes.add((InfoNode) ((Map.Entry) closeEntryIterator.next()).getValue());
        }
        return closeNodes;
    }

    public final InfoNode findNearestNode(SimpleLocation simpleLocation) {
        InfoStore iterable = emptyInfoStore;
        // A probe node with the shared empty store is built only so the tree can compute its
        // vector and compare it with stored nodes.
        InfoNode infoNode = new InfoNode(simpleLocation, false, iterable);
        KDTree tree = this.graphNodesTree;
        KDTree.KDNode v = tree.getRoot();
        // A null root means an empty tree, and the search is skipped.
        Object nearest = v == null ? null : tree.findNearestRecursion(new KDTree.KDNode(infoNode, InfoNodeDimensionExtractor.getDimensionValues(infoNode)), v, 0).getItem();

        InfoNode infoNode3 = (InfoNode) nearest;
        // With no result a placeholder node at latitude 0, longitude 0 with the empty store comes
        // back instead of null.
        return infoNode3 == null ? new InfoNode(new SimpleLocation(0.0d, 0.0d), false, iterable) : infoNode3;
    }

    /**
     * Returns null when the plan id is unknown or index i is outside its order list. Otherwise the
     * location at i must map to a node holding, for that plan, an info whose index is i; a missing
     * node or missing entry throws IllegalStateException.
     */
    public final InfoNode findNodeByIndex(int i, String planId) {
        List list = (List) this.planNodeOrder.get(planId);
        InfoNode infoNode = null;
        if (list != null) {
            SimpleLocation pt = (SimpleLocation) CollectionsKt.getOrNull(list, i);
            if (pt != null) {
                infoNode = (InfoNode) this.graphNodeMap.get(pt);
                if (infoNode != null) {
                    List planInfos = infoNode.infos.get(planId);
                    if (!planInfos.isEmpty()) {
                        Iterator it = planInfos.iterator();
                        while (it.hasNext()) {
                            // Example: index 3 of a plan succeeds only when the node stored at
                            // order position 3 carries a PlanInfo with index 3 for that plan.
                            if (((PlanInfo) it.next()).index == i) {
                                return infoNode;
                            }
                        }
                    }
                }
                throw new IllegalStateException("plan order and graph mismatch at plan " + planId + " node " + i);
            }
        }
        return infoNode;
    }

    @Override
    public final int hashCode() {
        // Combines the map, tree and destination hashes with 31, the same fields equals compares.
        return this.destination.hashCode() + ((this.graphNodesTree.hashCode() + (this.graphNodeMap.hashCode() * 31)) * 31);
    }
}
