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
        if (other !is OnMapClickListener || other !is kotlin.jvm.internal.FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): kotlin.Function<*> =
        when (kind) {
            0 -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                0,
                BralafenNavigationAdapter::class.java,
                target as BralafenNavigationAdapter,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z"
            )

            1 -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                0,
                RideDetailFragment::class.java,
                target as RideDetailFragment,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z"
            )

            else -> kotlin.jvm.internal.FunctionReferenceImpl(
                1,
                0,
                BralafenRouteChoiceAdapter::class.java,
                target as BralafenRouteChoiceAdapter,
                "onMapClick",
                "onMapClick(Lcom/mapbox/geojson/Point;)Z"
            )
        }
}
