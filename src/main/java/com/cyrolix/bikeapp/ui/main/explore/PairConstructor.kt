/*
 * Suspend function object that pairs a Boolean and a String in argument order.
 */
package com.cyrolix.bikeapp.ui.main.explore

object PairConstructor : suspend (Boolean, String) -> Pair<Boolean, String> {
    override suspend fun invoke(p1: Boolean, p2: String): Pair<Boolean, String> {
        return Pair(p1, p2)
    }
}
