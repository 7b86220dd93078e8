/*
 * Sets the text size of station-name labels as a zoom step: 12 below zoom 22 and 18 from zoom 22
 * up, so zoom 16 gives 12.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PublicTransportLayerCreateStationNamesClosure1x1 : Function1<Expression.ExpressionBuilder, Unit> {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.zoom()
        builder.literal(12.0)
        builder.stop(22.0) { literal(18.0) }
    }
}
