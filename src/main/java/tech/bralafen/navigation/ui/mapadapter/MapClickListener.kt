/*
 * Sends Mapbox map clicks to the onMapClick of one of three targets, chosen by kind: 0 is a
 * BralafenNavigationAdapter, 1 is a RideDetailFragment, and any other value is a
 * BralafenRouteChoiceAdapter. It also implements FunctionAdapter, so equality and hashing follow a
 * function reference built from the same target and method. As a result, two separately created
 * listeners for one target compare equal.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.cyrolix.bikeapp.ui.history.RideDetailFragment
import kotlin.jvm.internal.FunctionAdapter

private class MapClickListener(
    private val target: Any,
    private val kind: Int,
) : OnMapClickListener, FunctionAdapter {
    override fun onMapClick(point: Point): Boolean = when (kind) {
        0 -> (target as BralafenNavigationAdapter).onMapClick(point)
        1 -> (target as RideDetailFragment).onMapClick(point)
        else -> (target as BralafenRouteChoiceAdapter).onMapClick(point)
    }

    override fun equals(other: Any?): Boolean {
        // Only another OnMapClickListener that is also a FunctionAdapter can be equal.
        if (other !is OnMapClickListener || other !is kotlin.jvm.internal.FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): kotlin.Function<*> =
        when (kind) {
            // Arity 1 and the JVM signature describe onMapClick(Point): Boolean. If kind and
            // target do not match, the cast throws here.
            0 -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                target as BralafenNavigationAdapter,
                BralafenNavigationAdapter::class.java,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z",
                0
            )

            1 -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                target as RideDetailFragment,
                RideDetailFragment::class.java,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z",
                0
            )

            else -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                target as BralafenRouteChoiceAdapter,
                BralafenRouteChoiceAdapter::class.java,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z",
                0
            )
        }
}
