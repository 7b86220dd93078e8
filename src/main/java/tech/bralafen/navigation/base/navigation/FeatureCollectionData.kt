/*
 * Holds a feature collection string together with the properties available for coloring it, each
 * paired with a ColorAttribute.
 */
package tech.bralafen.navigation.base.navigation

data class FeatureCollectionData(
    val featureCollection: String,
    val availableColoringProperties: List<Pair<String, ColorAttribute>>
)
