/*
 * Immutable value describing a map layer: a required id, an optional data string and a visibility
 * flag. equals and hashCode both use all three fields, so instances with the same values count as
 * one key in hash sets and maps.
 */
package com.cyrolix.bikeapp.ui.map;

import kotlin.jvm.internal.Intrinsics;

public final class LayerData {
    public final String id;
    public final String data;
    public final boolean isVisible;

    public LayerData(String id, String data, boolean isVisible) {
        // Only id is checked for null; data may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.data = data;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayerData)) {
            return false;
        }
        LayerData layerData = (LayerData) other;
        if (!Intrinsics.areEqual(this.id, layerData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, layerData.data)) {
            return false;
        }
        return this.isVisible == layerData.isVisible;
    }

    @Override
    public final int hashCode() {
        // The hash is (id hash × 31 + data hash or 0) × 31 + 1 if visible. A null data adds 0, in
        // line with equals treating two null data values as equal.
        int hashCode = this.id.hashCode() * 31;
        String str = this.data;
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) +
                (this.isVisible ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LayerData(id=" + this.id + ", data=" + this.data + ", isVisible=" + this.isVisible + ')';
    }
}
