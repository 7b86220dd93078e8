/*
 * Shows the app's open-source libraries as a tappable list and builds LicensesFragment's view
 * around it. The list starts empty and fills when loadLibraries returns. Each card shows the
 * library name, plus a line joining its first licence name with its group, artifact and version.
 * licensesContent wraps the screen in FlavorTheme and turns back into navigateUp on the fullscreen
 * navigation controller.
 */
package com.cyrolix.bikeapp.ui.user.license

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BackToolbar
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.ui.FlavorTheme

/**
 * The open-source licences (main_graph's licensesFragment): a back toolbar over the card sheet
 * listing the bundled artifacts.json libraries (loadLibraries); a row opens its licence's page.
 */
@Composable
fun LicensesScreen(modifier: Modifier = Modifier, onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    // produceState starts loadLibraries when the screen enters composition and shows the empty
    // list until the call returns, so the first frame is an empty sheet rather than a wait.
    val libraries = produceState(emptyList<OssLibrary>()) { loadLibraries(resources) }
    val uriHandler = LocalUriHandler.current
    Column(modifier.fillMaxSize()) {
        BackToolbar(stringResource(R.string.licences_title), onBack)
        SurfaceCardSheet(Modifier.fillMaxSize()) {
            LazyColumn {
                items(libraries.value) { library ->
                    val license = library.spdxLicenses?.firstOrNull() ?: library.unknownLicenses?.firstOrNull()
                    SurfaceCard(Modifier.surfaceCardDefaults().clickable(license != null) { uriHandler.openUri(license!!.url) }) {
                        Text(library.name.orEmpty(), color = primaryTextColorForSurface(), style = LocalBikeAppTextStyles.current.body)
                        // With a licence this reads as its name, then " · ", then the coordinates.
                        // When there is no licence, listOfNotNull drops the null name and only the
                        // group:artifact:version string remains.
                        Text(
                            listOfNotNull(license?.name, "${library.groupId}:${library.artifactId}:${library.version}").joinToString(" · "),
                            color = secondaryTextColorForSurface(),
                        )
                    }
                }
            }
        }
    }
}

/** LicensesFragment's whole view: [LicensesScreen] in the app theme; back leaves the screen. */
fun licensesContent(fragment: Fragment): View = ComposeView(fragment.requireContext()).apply {
    // The ComposeView is built with the fragment's context and keeps the default composition
    // strategy. Back is passed to the controller findFullscreenNavController finds for the
    // fragment.
    setContent { FlavorTheme { LicensesScreen(onBack = { fragment.findFullscreenNavController().navigateUp() }) } }
}
