package com.cyrolix.bikeapp.ui.intro.analytics

/**
 * What the analytics dispatcher answered: Success, NotReady, or Failed with the exception thrown.
 */
sealed interface ProviderDispatchResult {
    data object Success : ProviderDispatchResult

    data object NotReady : ProviderDispatchResult

    data class Failed(val exception: Exception) : ProviderDispatchResult
}
