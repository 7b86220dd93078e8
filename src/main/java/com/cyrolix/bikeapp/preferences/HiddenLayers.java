/*
 * Value type pairing a set of hidden layer ids with a set of hidden group ids, whose equality,
 * hash and text form are all built from both sets.
 */
package com.cyrolix.bikeapp.preferences;

import java.util.Set;

public final class HiddenLayers {
    public final Set hiddenLayerIds;
    public final Set hiddenGroupIds;

    public HiddenLayers(Set hiddenLayerIds, Set hiddenGroupIds) {
        // The sets are kept as passed in, not copied here, so later changes to them alter equals
        // and hashCode results.
        this.hiddenLayerIds = hiddenLayerIds;
        this.hiddenGroupIds = hiddenGroupIds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HiddenLayers)) {
            return false;
        }
        HiddenLayers hiddenLayers = (HiddenLayers) obj;
        if (this.hiddenLayerIds.equals(hiddenLayers.hiddenLayerIds) && this.hiddenGroupIds.equals(hiddenLayers.hiddenGroupIds)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: a layer set hash of 2 and a group set hash of 5 give 2*31+5 = 67; two empty
        // sets give 0, and int overflow wraps.
        return this.hiddenGroupIds.hashCode() + (this.hiddenLayerIds.hashCode() * 31);
    }

    public final String toString() {
        return "HiddenLayers(hiddenLayerIds=" + this.hiddenLayerIds + ", hiddenGroupIds=" + this.hiddenGroupIds + ")";
    }
}
