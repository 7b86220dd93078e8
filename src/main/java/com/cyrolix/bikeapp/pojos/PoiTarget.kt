/*
 * Holds a point of interest that can be a route target: its coordinates, an optional database id,
 * and optional distance, name, layer, icon and marker fields. Parcelize generates its Parcelable
 * code, and the serial name tags it when a RouteTarget is serialized polymorphically.
 */
package com.cyrolix.bikeapp.pojos

import com.cyrolix.bikeapp.data.model.WaypointLocation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.LatLonLocation

/**
 * Only dbId has a default. Every other field must be passed explicitly, even when it is null.
 */
@Parcelize
@Serializable
@SerialName("PoiTarget")
data class PoiTarget(
    override val lat: Double,
    override val lon: Double,
    override val dbId: Long? = null,
    val distance: Double?,
    val name: String?,
    val layerId: String?,
    val iconUrl: String?,
    val markerId: String?,
) : RouteTarget, LatLonLocation, WaypointLocation
