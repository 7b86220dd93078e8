/*
 * Sets line width as a zoom step: 2.2 below zoom 15, 4 from zoom 15 to below 18, and 6 from 18 up.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PublicTransportLayerCreateLinesClosure1x1 : Function1<Expression.ExpressionBuilder, Unit> {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.zoom()
        builder.literal(2.2)
        builder.stop(15.0) { literal(4.0) }
        builder.stop(18.0) { literal(6.0) }
    }
}
