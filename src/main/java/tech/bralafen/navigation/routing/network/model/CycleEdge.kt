/*
 * Models a route-network edge as a GeoJSON-style feature for kotlinx.serialization, made of a
 * LineString geometry plus cycling attributes. Surface values go through SurfaceSerializer, which
 * passes UNKNOWN as the last argument to EnumKSerializer. An edge built without properties gets
 * surfaceSmoothness UNKNOWN and null for every other attribute.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.LineString
import tech.bralafen.navigation.routing.network.utils.EnumKSerializer

@Serializable
public class CycleEdge(
    public val type: String = "Feature",
    public val geometry: LineString,
    public val properties: CycleEdgeProperties = CycleEdgeProperties(Surface.UNKNOWN),
) {
    @Serializable
    public class CycleEdgeProperties(
        public val stress: Double?,
        @Serializable(with = SurfaceSerializer::class)
        public val surfaceSmoothness: Surface = Surface.UNKNOWN,
        public val slope: Double?,
        public val distance: Double?,
        public val airPollutionNo2: Double?,
        @SerialName("settingsMatch")
        public val isMatch: Boolean? = null,
        public val preferencesMatch: Double? = null,
    ) {
        /**
         * Sets stress, slope, distance and airPollutionNo2 to null, while isMatch and
         * preferencesMatch keep their null defaults.
         */
        public constructor(surfaceSmoothness: Surface) : this(null, surfaceSmoothness, null, null, null)
    }

    @Serializable(with = SurfaceSerializer::class)
    public enum class Surface {
        EXCELLENT,
        GOOD,
        INTERMEDIATE,
        BAD,
        VERY_BAD,
        HORRIBLE,
        VERY_HORRIBLE,
        IMPASSABLE,
        UNKNOWN,
    }

    public object SurfaceSerializer : EnumKSerializer<Surface>(
        "SurfaceSerializer",
        Surface.entries,
        Surface.UNKNOWN,
    )
}
