/*
 * Titled group of legend items: an int title with an immutable item list, compared and hashed by
 * both, with hashCode equal to title * 31 plus the list's hash, so equal sections always hash
 * alike.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

public final class MapLegendSection {
    public final ImmutableList items;
    public final int title;

    /**
     * The parameter has the concrete AbstractPersistentList type, but only its ImmutableList view
     * is kept.
     */
    public MapLegendSection(int title, AbstractPersistentList items) {
        this.title = title;
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLegendSection)) {
            return false;
        }
        MapLegendSection mapLegendSection = (MapLegendSection) obj;
        return this.title == mapLegendSection.title && this.items.equals(mapLegendSection.items);
    }

    public final int hashCode() {
        return this.items.hashCode() + (Integer.hashCode(this.title) * 31);
    }

    public final String toString() {
        return "MapLegendSection(title=" + this.title + ", items=" + this.items + ")";
    }
}
