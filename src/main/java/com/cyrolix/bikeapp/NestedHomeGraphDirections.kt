/*
 * Builds the navigation request for the explore-tab action: ActionExploreTab carries four optional
 * arguments and packs them into a Bundle, and the companion factory creates it with the same
 * defaults.
 */
package com.cyrolix.bikeapp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.pojos.PointTarget
import java.io.Serializable

abstract class NestedHomeGraphDirections private constructor() {

    data class ActionExploreTab(
        val reportId: String? = null,
        val query: String? = null,
        val openLayers: Boolean = false,
        val selectedPlace: PointTarget? = null
    ) : NavDirections {
        override val actionId: Int = R.id.actionExploreTab

        /**
         * A new Bundle is built on every read, so it always matches the current property values; a
         * null reportId, query or selectedPlace is still written under its key as a null entry.
         */
        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("reportId", reportId)
                putString("query", query)
                putBoolean("openLayers", openLayers)
                // Parcelable is checked first, so a PointTarget that is both goes in as a
                // Parcelable; if it is neither, no selectedPlace key is written.
                when {
                    Parcelable::class.java.isAssignableFrom(PointTarget::class.java) ->
                        putParcelable("selectedPlace", selectedPlace as Parcelable?)
                    Serializable::class.java.isAssignableFrom(PointTarget::class.java) ->
                        putSerializable("selectedPlace", selectedPlace as Serializable?)
                }
            }
        }
    }

    companion object {
        fun actionExploreTab(
            reportId: String? = null,
            query: String? = null,
            openLayers: Boolean = false,
            selectedPlace: PointTarget? = null
        ): ActionExploreTab = ActionExploreTab(reportId = reportId, query = query, openLayers = openLayers, selectedPlace = selectedPlace)
    }
}
