/*
 * Models the states of the GPX import screen as a closed hierarchy, so a when over them can be
 * exhaustive. The states are a parsed track with its GeoJSON and map bounds, three loading phases,
 * and errors. Separate one-off transitions close the screen or open a track or a route plan by id.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.net.Uri
import com.mapbox.maps.CoordinateBounds

sealed interface GpxImportScreenState {
    sealed interface Success : GpxImportScreenState {
        /**
         * Both variants carry the same fields. Which one is used marks whether the track has
         * timestamps, and callers branch on the type rather than on a flag.
         */
        sealed interface Track : Success {
            val uri: Uri
            val geojson: String
            val bounds: CoordinateBounds

            data class Full(
                override val uri: Uri,
                override val geojson: String,
                override val bounds: CoordinateBounds
            ) : Track

            data class NoTimestamps(
                override val uri: Uri,
                override val geojson: String,
                override val bounds: CoordinateBounds
            ) : Track
        }
    }

    sealed interface Loading : GpxImportScreenState {
        data object Input : Loading

        data object RoutePlan : Loading

        data object Track : Loading
    }

    sealed interface Error : GpxImportScreenState {
        /** The file could not be read, or holds neither a track nor a route with points. */
        data object GpxReadError : Error

        /**
         * Upload failures are grouped so they can be matched together as one case or told apart.
         */
        sealed interface TrackUploadError : Error {
            data object Generic : TrackUploadError

            data object NoNetwork : TrackUploadError

            data object AlreadyUploaded : TrackUploadError
        }

        /**
         * Unlike the other errors, this one carries a message text for display.
         */
        data class RoutePlanError(
            val errorMessage: String
        ) : Error
    }

    /**
     * Transition does not extend GpxImportScreenState, so a transition can't be passed where a
     * screen state is expected.
     */
    sealed interface Transition {
        data object Close : Transition

        data class OpenTrack(
            val headerId: Long
        ) : Transition

        data class OpenRoutePlan(
            val responseId: String
        ) : Transition
    }
}
