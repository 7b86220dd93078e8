/*
 * Imports a route from a JSON document the user picked and reports the result in a Snackbar. The
 * text at the given Uri is decoded as a list of lists of TrackLocation. TrackMapper merges it into
 * one full record, which is written through trackDao. Any exception raised while decoding or
 * storing is logged, and its text is shown instead of the success message.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.net.Uri
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.tracks.TrackLocation
import com.cyrolix.bikeapp.data.local.TrackMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

internal suspend fun SettingsListFragment.importLocations(location: Uri) {
    // When the resolver returns null for the Uri, the function returns without showing any
    // message. The stream and the reader are both closed by use, even on failure.
    requireContext().contentResolver.openInputStream(location)?.use {
        it.bufferedReader().use { reader ->
            try {
                val content = reader.readText()
                val routeLocations = Json.decodeFromString(
                    ListSerializer(ListSerializer(TrackLocation.serializer())),
                    content
                )
                val fullRecord = TrackMapper.synthesizeFullRecord(routeLocations)
                val routeId = trackDao.update(fullRecord)

                // Snackbars are shown on Dispatchers.Main and are skipped when the fragment has no
                // view. The success text includes the id returned by trackDao.update.
                view?.let { fragmentView ->
                    withContext(Dispatchers.Main) {
                        Snackbar.make(
                            fragmentView,
                            fragmentView.context.getString(R.string.preferences_import_successful, routeId),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                Timber.w(e)
                view?.let { fragmentView ->
                    withContext(Dispatchers.Main) {
                        Snackbar.make(
                            fragmentView,
                            e.toString(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
