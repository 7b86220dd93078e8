/*
 * Models a closed set of deep-link actions, where every variant except OpenIntro carries string
 * identifiers.
 */
package com.cyrolix.bikeapp.ui.ride

sealed interface DeepLinkAction {

    data object OpenIntro : DeepLinkAction

    data class ShowGroupRide(val remoteId: String) : DeepLinkAction

    data class ShowPlannedRide(val remoteId: String) : DeepLinkAction

    /**
     * Only planId may be null; responseId is always required.
     */
    data class ShowRoutePlan(val responseId: String, val planId: String?) : DeepLinkAction
}
