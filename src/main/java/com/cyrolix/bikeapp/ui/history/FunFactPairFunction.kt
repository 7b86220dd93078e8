/*
 * Casts two untyped values into a nullable FunFactWrapper and Boolean pair, throwing on mismatched
 * types.
 */
package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.ui.history.details.FunFactWrapper

internal object FunFactPairFunction {
    suspend fun invoke(p1: Any?, p2: Any?): Pair<FunFactWrapper?, Boolean?> {
        return Pair(p1 as FunFactWrapper?, p2 as Boolean?)
    }
}
