/*
 * Search screen state; defaults give an empty query, not loading, and no results.
 */
package com.cyrolix.bikeapp.ui.intro

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class IntroDestinationSearchState(
    val query: String = "",
    val isLoading: Boolean = false,
    val results: ImmutableList<IntroDestinationSearchResult> = persistentListOf(),
)
