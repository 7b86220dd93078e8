package com.cyrolix.bikeapp.ui.main.explore.actions

/** Pairs [list] with [flag]. */
internal suspend fun <T> pairWithFlag(list: List<T>, flag: Boolean): Pair<List<T>, Boolean> =
    Pair(list, flag)
