/*
 * Holds one serializable map object: a GeoJSON feature plus its layer, contact details, card
 * payment status, votes and comments, with a custom serializer for the added time. Its point
 * location is derived from the feature when read.
 */
package com.cyrolix.bikeapp.data.model

import com.cyrolix.bikeapp.api.backend.social.CommentWire
import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.utils.InstantCycleNowSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.DefaultFeature
import tech.bralafen.geo.geojson.Point

/**
 * Every property is nullable and defaults to null, so keys absent from the input decode as null;
 * upvotes and downvotes are var and can be replaced after decoding.
 */
@Serializable
@NetworkModel
data class MapObjectDto(
    val id: String? = null,
    val readableUser: ReadableUserWire? = null,
    val layerId: String? = null,
    val layerName: String? = null,
    val geoJSONFeature: DefaultFeature? = null,
    val name: String? = null,
    val description: String? = null,
    val photoUrl: String? = null,
    val webUrl: String? = null,
    val phone: String? = null,
    @Serializable(with = InstantCycleNowSerializer::class) val added: Instant? = null,
    val validUntil: String? = null,
    val acceptsCardPayment: AcceptsCardPayment? = null,
    val inPlanning: Boolean? = null,
    var upvotes: List<ReadableUserWire>? = null,
    var downvotes: List<ReadableUserWire>? = null,
    val comments: List<CommentWire>? = null,
    val markerUrl: String? = null,
    val markerId: String? = null,
    val iconUrl: String? = null,
) {
    @Serializable
    enum class AcceptsCardPayment {
        YES,
        NO,
        UNKNOWN,
        GOOD,
        BAD,
        ;
    }

    /**
     * Has no backing field, so it is recomputed on each read and left out of serialization; a
     * missing feature, missing geometry or any non-Point geometry yields null.
     */
    val pointLocation: SimpleSerializableLocation?
        get() {
            val geometry = geoJSONFeature?.geometry
            return if (geometry is Point) {
                SimpleSerializableLocation(geometry.coordinates.lat, geometry.coordinates.lon)
            } else {
                null
            }
        }

    companion object {
        const val ANONYMOUS_REPORTER_ID = "anonymous"
        const val OBJECT_ID = "id"
    }
}
