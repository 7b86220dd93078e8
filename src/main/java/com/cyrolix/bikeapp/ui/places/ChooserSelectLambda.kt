/*
 * Click callback that passes the captured `place` to `function`; both branches behave the same, so
 * any `classId` gives this result.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.persistence.model.Place

class ChooserSelectLambda(
    val function: Function1<Place, Unit>,
    val place: Place,
    val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val unit = Unit
        return when (classId) {
            0 -> {
                function.invoke(place)
                unit
            }
            else -> {
                function.invoke(place)
                unit
            }
        }
    }
}
