package com.cyrolix.bikeapp.routing.data

/** Route plan is confirmed missing, because the local set of route plans is complete. */
internal data object MissingFromCompleteSet : CachedRoutePlanLookup {
    /**
     * Prints the bare object name, the same string as the object's own name.
     */
    override fun toString() = "MissingFromCompleteSet"
}
