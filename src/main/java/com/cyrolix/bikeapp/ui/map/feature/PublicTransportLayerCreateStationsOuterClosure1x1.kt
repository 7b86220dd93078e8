/*
 * Sets the outer station circle radius as a zoom step: 3.3 below zoom 15, 6 from 15 to below 18,
 * and 12 from 18 up, larger than the inner circle at every step.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PublicTransportLayerCreateStationsOuterClosure1x1 : Function1<Expression.ExpressionBuilder, Unit> {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.zoom()
        builder.literal(3.3)
        builder.stop(15.0) { literal(6.0) }
        builder.stop(18.0) { literal(12.0) }
    }
}
