/*
 * Sets the text size of line-name labels as a zoom step: 10 below zoom 22 and 16 from zoom 22 up.
 */
package com.cyrolix.bikeapp.ui.map.feature

import com.mapbox.maps.extension.style.expressions.generated.Expression

object PublicTransportLayerCreateLineNamesClosure1x1 : Function1<Expression.ExpressionBuilder, Unit> {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.zoom()
        builder.literal(10.0)
        builder.stop(22.0) { literal(16.0) }
    }
}
