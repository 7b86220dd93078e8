/*
 * Routes values emitted by the navigation adapter's click flows to the fragment. Kind 0 treats
 * each value as PopupData and calls onMarkerClick. Any other kind treats the value as a list of
 * map features, picks one and logs its id, name and position. equals and hashCode both rely on
 * functionDelegate, a reference to onMarkerClick or onFeaturesClicked on the same fragment, so
 * they stay consistent with each other.
 */
package com.cyrolix.bikeapp.ui.ride

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.ui.mapadapter.PopupData
import timber.log.Timber

// kind selects the handler: 0 = marker click, otherwise feature click
internal class NavigationClickHandler(
    private val fragment: NavigationFragment,
    private val kind: Int
) : FlowCollector<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?): Unit {
        when (kind) {
            0 -> {
                // A null value throws only while the fragment has a context. Once it is detached,
                // the null is dropped.
                if (value == null) {
                    if (fragment.context != null) {
                        throw NullPointerException()
                    }
                } else {
                    fragment.onMarkerClick(value as PopupData)
                }
            }
            else -> {
                // All three start null, so when no feature carries both id and layerId nothing is
                // logged.
                var id: String? = null
                var poiName: String? = null
                var coordinates: SimpleSerializableLocation? = null

                // Later features overwrite earlier ones. The last feature with both id and layerId
                // sets id, poiName and, when its geometry is a Point, the coordinates. These values
                // come from the same feature.
                @Suppress("UNCHECKED_CAST")
                for (feature in value as List<Feature>) {
                    val geometry = feature.geometry()
                    // Reset for each feature, so a feature whose geometry is not a Point clears
                    // coordinates even if an earlier feature had a Point.
                    var featureCoordinates: SimpleSerializableLocation? = null
                    if (geometry is Point) {
                        val point = geometry
                        featureCoordinates = SimpleSerializableLocation(point.latitude(), point.longitude())
                    }
                    val id1 = feature.getStringProperty("id")
                    val layerId = feature.getStringProperty("layerId")
                    val poiName1 = feature.getStringProperty("poiName")
                    // Example: for [A with id, layerId and a Point, B with only id], A is kept.
                    // For [A, C with id, layerId and a LineString], C's id is kept with null
                    // coordinates. poiName may stay null.
                    if (id1 != null && layerId != null) {
                        id = id1
                        poiName = poiName1
                        coordinates = featureCoordinates
                    }
                }

                id?.let {
                    Timber.v("onFeaturesClicked success %s", it)
                    Timber.d("trying to open %s %s %s", it, poiName, coordinates)
                }
            }
        }
    }

    /**
     * kind is not compared directly. The two delegates differ in their method name and signature.
     */
    public override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * A new reference object is built on each read.
     */
    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> AdaptedFunctionReference(
                2, fragment, NavigationFragment::class.java, "onMarkerClick",
                "onMarkerClick(Ltech/bralafen/navigation/ui/mapadapter/PopupData;)V", 4
            )
            else -> AdaptedFunctionReference(
                2, fragment, NavigationFragment::class.java, "onFeaturesClicked",
                "onFeaturesClicked(Ljava/util/List;)V", 4
            )
        }

    public override fun hashCode(): Int = functionDelegate.hashCode()
}
