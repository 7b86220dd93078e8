/*
 * Single legend row pairing an int name with an int drawable, both stored unchanged; two rows are
 * equal only when both ints match, and toString prints them in that order.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;


public final class MapLegendSimpleItem implements MapLegendItem {
    public final int drawable;
    public final int name;

    public MapLegendSimpleItem(int name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLegendSimpleItem)) {
            return false;
        }
        MapLegendSimpleItem mapLegendSimpleItem = (MapLegendSimpleItem) obj;
        return this.name == mapLegendSimpleItem.name && this.drawable == mapLegendSimpleItem.drawable;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so name 2 and drawable 5 hash to 2 * 31 + 5 =
        // 67.
        return Integer.hashCode(this.drawable) + (Integer.hashCode(this.name) * 31);
    }

    public final String toString() {
        int name = this.name;
        return "MapLegendSimpleItem(name=" + name + ", drawable=" + this.drawable + ")";
    }
}
