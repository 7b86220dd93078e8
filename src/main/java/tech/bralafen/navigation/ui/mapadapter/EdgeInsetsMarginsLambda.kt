/*
 * Places the Mapbox logo or attribution at the map's bottom-left corner, shifted by the adapter's
 * edge insets. The single (Any) -> Unit entry point lets one class act as the settings callback
 * for either plugin, choosing the builder overload by kind. Callers must pair kind with the
 * matching builder type, or the cast fails.
 */
package tech.bralafen.navigation.ui.mapadapter

import android.content.Context
import android.view.Gravity
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings
import com.mapbox.maps.plugin.logo.generated.LogoSettings
import com.cyrolix.bikeapp.R

private class EdgeInsetsMarginsLambda(
    private val adapter: BralafenNavigationAdapter,
    private val context: Context,
    private val kind: Int,
) : (Any) -> Unit {

    // kind 0 places the Mapbox logo, any other kind places the attribution
    override fun invoke(builder: Any) {
        // If the builder type does not match kind, the cast throws ClassCastException.
        when (kind) {
            0 -> invoke(builder as LogoSettings.Builder)
            else -> invoke(builder as AttributionSettings.Builder)
        }
    }

    fun invoke(builder: AttributionSettings.Builder) {
        // Left and bottom add a resource margin to the inset: a 16 px dimension plus a 40 px inset
        // gives 56 px. Right and top use the inset alone.
        builder.marginLeft = context.resources.getDimension(R.dimen.bralafen_sdk_attribution_margin_left) + adapter.edgeInsets.left.toFloat()
        builder.marginBottom =
            context.resources.getDimension(R.dimen.bralafen_sdk_attribution_margin_bottom) + adapter.edgeInsets.bottom.toFloat()
        builder.marginRight = adapter.edgeInsets.right.toFloat()
        builder.marginTop = adapter.edgeInsets.top.toFloat()
        builder.position = Gravity.BOTTOM or Gravity.LEFT
    }

    /**
     * Mirrors the attribution setup but reads the logo's own dimension resources.
     */
    fun invoke(builder: com.mapbox.maps.plugin.logo.generated.LogoSettings.Builder) {
        builder.marginLeft = context.resources.getDimension(R.dimen.bralafen_sdk_logo_margin_left) + adapter.edgeInsets.left.toFloat()
        builder.marginBottom =
            context.resources.getDimension(R.dimen.bralafen_sdk_logo_margin_bottom) + adapter.edgeInsets.bottom.toFloat()
        builder.marginRight = adapter.edgeInsets.right.toFloat()
        builder.marginTop = adapter.edgeInsets.top.toFloat()
        builder.position = Gravity.BOTTOM or Gravity.LEFT
    }
}
