/*
 * Abstract base type whose annotation routes all its serialization through GeometrySerializer.
 */
package tech.bralafen.geo.geojson;

import kotlinx.serialization.Serializable;

@Serializable(with = GeometrySerializer.class)
public abstract class Geometry {
    public static final Geometry$Companion Companion = new Geometry$Companion();
}
