package com.cyrolix.bikeapp.routing.data

/** Route plan may be missing, because the local set of route plans is incomplete. */
internal data object Unknown : CachedRoutePlanLookup {
    /**
     * Unlike MissingFromCompleteSet, absence here is unconfirmed, so a lookup cannot treat it as
     * missing.
     */
    override fun toString() = "Unknown"
}
