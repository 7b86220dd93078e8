/*
 * Shows the GPX import screen as a close toolbar above a full-size sheet whose body depends on the
 * current import state. GpxImportSheet draws the toolbar and sheet, then passes the state and
 * every callback to GpxImportStateContent, which picks what to do by the state's type. Error
 * states show a sad icon with a message, and loading states show a LoadingBox. Transition states
 * draw nothing and call a navigation callback once from a LaunchedEffect. A successful track goes
 * to Success.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.CloseToolbar
import com.cyrolix.bikeapp.core.LoadingBox
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.ui.map.MapStyleUri

/** Close toolbar above a full-size sheet that shows the current import state. */
@Composable
fun ColumnScope.GpxImportSheet(
    onClose: () -> Unit,
    state: Any,
    onOpenRoutePlan: (String) -> Unit,
    onOpenTrack: (Long?) -> Unit,
    onTrackClick: (Uri) -> Unit,
    onSegmentClick: (Uri) -> Unit,
    mapStyleUri: MapStyleUri,
) {
    // The same onClose is passed down below, so the toolbar button and a Close transition state
    // end in the same handler.
    CloseToolbar(stringResource(R.string.gpx_import_title), onClose)
    // Read from the theme's composition local and passed with the top-sheet shape to
    // SurfaceColumn.
    val cardSheet = LocalBikeAppColors.current.cardSheet
    SurfaceColumn(
        Modifier.fillMaxSize(),
        LocalBikeAppShapes.current.sheetTop,
        cardSheet,
    ) {
        // The callbacks are forwarded unchanged, so this sheet adds only the toolbar and the
        // surface around the content.
        GpxImportStateContent(
            state,
            onClose,
            onOpenRoutePlan,
            onOpenTrack,
            onTrackClick,
            onSegmentClick,
            mapStyleUri,
        )
    }
}

/** Sheet content for the current import state. */
@Composable
fun ColumnScope.GpxImportStateContent(
    state: Any,
    onClose: () -> Unit,
    onOpenRoutePlan: (String) -> Unit,
    onOpenTrack: (Long?) -> Unit,
    onTrackClick: (Uri) -> Unit,
    onSegmentClick: (Uri) -> Unit,
    mapStyleUri: MapStyleUri,
) {
    // Because state is typed Any and this when has no else branch, a value that matches none of
    // these types draws nothing.
    when (state) {
        is GpxImportScreenState.Error -> {
            Box(Modifier.fillMaxSize()) {
                // The column is centred inside a box that fills the sheet, so the icon and message
                // sit in the middle whatever their size.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(LocalBikeAppDimensions.current.paddingHorizontal),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription leaves the icon out of accessibility, so only the
                    // text below carries meaning.
                    Image(
                        painter = painterResource(R.drawable.emoticon_sad_64),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon),
                    )
                    Spacer(Modifier.height(16.dp))
                    // Used as an expression, this when must cover every Error subtype to compile,
                    // so a new subtype needs a branch here.
                    val message = when (state) {
                        // RoutePlanError shows its own errorMessage as given, while the other
                        // errors map to fixed string resources.
                        GpxImportScreenState.Error.GpxReadError ->
                            stringResource(R.string.gpx_import_file_not_gpx)
                        is GpxImportScreenState.Error.RoutePlanError -> state.errorMessage
                        GpxImportScreenState.Error.TrackUploadError.Generic ->
                            stringResource(R.string.error_general)
                        GpxImportScreenState.Error.TrackUploadError.NoNetwork ->
                            stringResource(R.string.no_connection)
                        GpxImportScreenState.Error.TrackUploadError.AlreadyUploaded ->
                            stringResource(R.string.gpx_import_track_already_uploaded)
                    }
                    Text(message, textAlign = TextAlign.Center)
                }
            }
        }
        // Transition states are handed over to the navigation callbacks.
        is GpxImportScreenState.Transition -> LaunchedEffect(state) {
            // These callbacks run once for each new transition state, not on every recomposition
            // while this state lasts. Nothing is drawn for them.
            when (state) {
                GpxImportScreenState.Transition.Close -> onClose()
                is GpxImportScreenState.Transition.OpenRoutePlan -> onOpenRoutePlan(state.responseId)
                is GpxImportScreenState.Transition.OpenTrack -> onOpenTrack(state.headerId)
            }
        }
        is GpxImportScreenState.Loading -> {
            // The bottom system-bar inset becomes padding, which keeps the loading message clear
            // of the navigation bar; all three loading states share it.
            val modifier = Modifier.padding(
                WindowInsets.systemBars.only(WindowInsetsSides.Bottom).asPaddingValues()
            )
            // The loading subtypes differ only in the message passed to LoadingBox.
            when (state) {
                GpxImportScreenState.Loading.Input ->
                    LoadingBox(modifier, stringResource(R.string.gpx_import_loading))
                GpxImportScreenState.Loading.RoutePlan ->
                    LoadingBox(modifier, stringResource(R.string.gpx_import_route_plan_search))
                GpxImportScreenState.Loading.Track ->
                    LoadingBox(modifier, stringResource(R.string.gpx_import_track_uploading))
            }
        }
        is GpxImportScreenState.Success.Track -> {
            // Success receives only the track and segment click handlers and the map style, not
            // the close or navigation callbacks.
            Success(state, onTrackClick, onSegmentClick, mapStyleUri)
        }
    }
}
