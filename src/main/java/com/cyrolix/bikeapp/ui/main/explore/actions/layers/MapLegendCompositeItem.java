/*
 * Legend entry that groups several sub-items under one int name, kept as an immutable list;
 * equality, hashing and text form use both the name and the list, with hashCode equal to name * 31
 * plus the list's hash.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class MapLegendCompositeItem implements MapLegendItem {
    public final ImmutableList items;
    public final int name;

    /**
     * Accepts a PersistentList but stores it as the wider ImmutableList type.
     */
    public MapLegendCompositeItem(int name, PersistentList items) {
        this.name = name;
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLegendCompositeItem)) {
            return false;
        }
        MapLegendCompositeItem mapLegendCompositeItem = (MapLegendCompositeItem) obj;
        return this.name == mapLegendCompositeItem.name && this.items.equals(mapLegendCompositeItem.items);
    }

    public final int hashCode() {
        return this.items.hashCode() + (Integer.hashCode(this.name) * 31);
    }

    public final String toString() {
        return "MapLegendCompositeItem(name=" + this.name + ", items=" + this.items + ")";
    }
}
