/*
 * Immutable pairing of a map style id with its style URI string, equal only when both match.
 */
package com.cyrolix.bikeapp.ui.map;

public final class MapStyleUri {
    public final MapStyleId id;
    public final String uri;

    public MapStyleUri(MapStyleId id, String uri) {
        this.id = id;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MapStyleUri)) {
                return false;
            }
            MapStyleUri mapStyleUri = (MapStyleUri) obj;
            // The ids are enum constants, so reference comparison is enough, while the uri is
            // compared by content.
            if (this.id != mapStyleUri.id || !this.uri.equals(mapStyleUri.uri)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is id*31 + uri, consistent with equals.
        return this.uri.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MapStyleUri(id=" + this.id + ", uri=" + this.uri + ")";
    }
}
