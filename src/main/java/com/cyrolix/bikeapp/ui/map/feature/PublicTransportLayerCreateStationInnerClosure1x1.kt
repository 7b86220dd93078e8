/*
 * Sets the inner station circle radius as a zoom step: 2.2 below zoom 15, 3 from zoom 15 to below
 * 18, and 9 from 18 up.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PublicTransportLayerCreateStationInnerClosure1x1 : Function1<Expression.ExpressionBuilder, Unit> {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.zoom()
        builder.literal(2.2)
        builder.stop(15.0) { literal(3.0) }
        builder.stop(18.0) { literal(9.0) }
    }
}
