/*
 * Exports the ride as GPX off the main thread. On success it opens a system share chooser for the
 * resulting file URI; any non-Success result ends without feedback.
 */
package com.cyrolix.bikeapp.ui.history.details

import android.content.Intent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun RideDetailsFragment.doExport() {
    val gpx = withContext(Dispatchers.IO) {
        dataViewModel.export()
    }
    if (gpx is Success) {
        val title = getString(R.string.export_gpx)
        val uri = gpx.data
        Timber.d("createShareGpxChooser %s", uri.path)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/gpx+xml"
            // Ors into the existing flags, so the receiving app is granted read access to the
            // shared URI.
            flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        val shareIntent = Intent.createChooser(sendIntent, title)
        startActivity(shareIntent)
    }
}
