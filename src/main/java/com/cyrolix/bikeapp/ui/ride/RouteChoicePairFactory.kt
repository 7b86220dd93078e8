/*
 * Pairs a nullable route choice presentation with the enabled flag; a null enabled flag throws on
 * the Boolean cast.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.jvm.functions.Function3

object RouteChoicePairFactory : Function3<Any?, Any?, Any?, Pair<RouteChoicePresentation?, Boolean>> {

    override fun invoke(
        presentation: Any?,
        isEnabled: Any?,
        continuation: Any?,
    ): Pair<RouteChoicePresentation?, Boolean> {
        return Pair(
            presentation as RouteChoicePresentation?,
            isEnabled as Boolean,
        )
    }
}
