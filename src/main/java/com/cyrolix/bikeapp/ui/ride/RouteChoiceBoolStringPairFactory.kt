/*
 * Pairs the content-loading flag with the language string; a null loading flag throws on the
 * Boolean cast, while a null language passes through.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.jvm.functions.Function3

object RouteChoiceBoolStringPairFactory : Function3<Any?, Any?, Any?, Pair<Boolean, String?>> {

    override fun invoke(
        isContentLoading: Any?,
        language: Any?,
        continuation: Any?,
    ): Pair<Boolean, String?> {
        return Pair(
            isContentLoading as Boolean,
            language as String?,
        )
    }
}
