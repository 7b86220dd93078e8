/*
 * Stores navigation feature collection data in serializable form: the collection as a string plus
 * its list of available coloring properties.
 */
package com.cyrolix.bikeapp.data.local.plan.token

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.base.navigation.ColorAttribute
import tech.bralafen.navigation.base.navigation.FeatureCollectionData

@Serializable
data class LocalFeatureCollectionData(
    val featureCollection: String,
    val availableColoringProperties: List<Pair<String, ColorAttribute>>,
) {
    /**
     * Copies both fields directly from the navigation library's type, with no conversion.
     */
    constructor(data: FeatureCollectionData) : this(
        featureCollection = data.featureCollection,
        availableColoringProperties = data.availableColoringProperties,
    )
}
