/*
 * Builds reusable Compose content lambdas from plain values and callbacks. Three of them return a
 * (PaddingValues) -> Unit body for a host slot, and one returns a ColumnScope extension that is
 * emitted inside a caller's Column. Each function only captures its arguments, and the returned
 * lambda reads those captured values when it composes. It holds no state of its own, so a caller
 * must build a fresh lambda to show a changed error text, busy flag, code or list. User actions
 * leave only through the callback parameters, while the busy and submit flags decide which
 * controls accept input.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.components.QrCodeImage
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ButtonText
import com.cyrolix.bikeapp.core.SurfaceCardSheet
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerFactorSettingsContent
import com.cyrolix.bikeapp.ui.map.switcher.bottomAppBarHeight
import com.cyrolix.bikeapp.xoi.presentation.PlaceSearchRow
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.network.PlannerApi

/**
 * Returns the body for a setup step: titles, an optional error, an optional QR image and an
 * optional secret key, above two side-by-side buttons. The host padding is applied first, then a
 * fixed 16dp inset. The column scrolls, so the 220dp QR image and the text below it stay reachable
 * on short screens. The left button is disabled only while busy, whereas the right one also needs
 * canSubmit, so a caller can keep it off until its own check passes.
 */
@Suppress("ktlint:standard:function-naming")
internal fun MfaEnrollmentDefaultsLambda(
    provider: DefaultAuthUIStringProvider,
    errorMessage: String?,
    qrCode: String?,
    secretKey: String?,
    isBusy: Boolean,
    onVerify: () -> Unit,
    canSubmit: Boolean,
    onContinue: () -> Unit,
): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every string here is read through provider.localizedContext rather than
            // stringResource, so the text follows that context's locale instead of the
            // composition's resources.
            Text(
                text =
                    provider.localizedContext.getString(
                        R.string.fui_mfa_step_configure_totp_title,
                    ),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            Text(
                text =
                    provider.localizedContext.getString(
                        R.string.fui_mfa_setup_authenticator_description,
                    ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // With null no row is emitted and the 16dp spacing closes up; any non-null text, even
            // an empty one, is laid out as its own row.
            errorMessage?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                )
            }
            // The string is passed unchanged to QrCodeImage at a fixed 220dp, and nothing takes
            // its place while it is null.
            qrCode?.let {
                QrCodeImage(it, size = 220.dp)
            }
            // The label and the key appear together or not at all. The key gets 24dp side padding
            // on top of the column's 16dp, so a long key wraps inside a narrower centered block.
            secretKey?.let {
                Text(
                    text =
                        provider.localizedContext.getString(
                            R.string.fui_secret_key_label,
                        ),
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
            }
            // Both buttons get weight(1f), so they split the row width equally after the 8dp gap.
            // Alignment.Top keeps their tops level if one label wraps onto more lines.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(
                    onClick = onVerify,
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy,
                ) {
                    Text(
                        text =
                            provider.localizedContext.getString(
                                R.string.fui_mfa_step_configure_totp_title,
                            ),
                    )
                }
                // Enabled only when not busy and canSubmit is true. For example, isBusy=false with
                // canSubmit=false leaves this button disabled while the one beside it still
                // accepts clicks.
                Button(
                    onClick = onContinue,
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy && canSubmit,
                ) {
                    Text(
                        text =
                            provider.localizedContext.getString(
                                R.string.fui_mfa_step_configure_totp_title,
                            ),
                    )
                }
            }
        }
    }

/**
 * Returns the body for a code-entry step: titles, an optional error, a numeric text field and two
 * equal-width buttons. The field is controlled: it shows codeText and reports each edit through
 * onCodeChanged. The caller must therefore store the new value and build a new lambda, or typed
 * characters will not appear. While isBusy is true, the field and both buttons stop accepting
 * input.
 */
@Suppress("ktlint:standard:function-naming")
internal fun MfaVerificationDefaultsLambda(
    provider: DefaultAuthUIStringProvider,
    errorMessage: String?,
    isBusy: Boolean,
    codeText: String,
    onCodeChanged: (String) -> Unit,
    onVerify: () -> Unit,
    canSubmit: Boolean,
    onContinue: () -> Unit,
): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text =
                    provider.localizedContext.getString(
                        R.string.fui_mfa_step_verify_factor_title,
                    ),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            Text(
                text =
                    provider.localizedContext.getString(
                        R.string.fui_mfa_step_verify_factor_totp_helper,
                    ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            errorMessage?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                )
            }
            // KeyboardType.Number only selects the on-screen keyboard layout and filters nothing,
            // so pasted or hardware-keyboard text can still reach onCodeChanged with non-digit
            // characters.
            OutlinedTextField(
                value = codeText,
                onValueChange = onCodeChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isBusy,
                label = {
                    Text(
                        text =
                            provider.localizedContext.getString(
                                R.string.fui_mfa_step_verify_factor_title,
                            ),
                    )
                },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
            )
            // The same rule as in the setup step applies: the outlined button needs only !isBusy,
            // while the filled one also needs canSubmit.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                OutlinedButton(
                    onClick = onVerify,
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy,
                ) {
                    Text(
                        text =
                            provider.localizedContext.getString(
                                R.string.fui_mfa_step_verify_factor_title,
                            ),
                    )
                }
                Button(
                    onClick = onContinue,
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy && canSubmit,
                ) {
                    Text(
                        text =
                            provider.localizedContext.getString(
                                R.string.fui_mfa_step_verify_factor_title,
                            ),
                    )
                }
            }
        }
    }

/** Planner factor settings content, padded above the bottom app bar; a placeholder card is shown
 *  until [settings] is available.
 */
@Suppress("ktlint:standard:function-naming")
internal fun MfaFactorSettingsDefaultsLambda(
    profile: RoutingFactorProfile?,
    isBusy: Boolean,
    settings: RoutingProfileSettings?,
    vehicle: Vehicle,
    api: PlannerApi,
    canSubmit: Boolean,
    onSettingsClick: () -> Unit,
    onSettingsDone: () -> Unit,
): @Composable (PaddingValues) -> Unit =
    { paddingValues ->
        val bottomBar by bottomAppBarHeight()
        val contentModifier = Modifier.padding(paddingValues).padding(bottom = bottomBar)
        if (settings != null) {
            // contentModifier stacks the host padding and then the bottom bar height, which is
            // read through a delegated state, so the content stays above the bar and recomposes
            // when that height changes. The arguments are passed positionally, so their order must
            // match the parameter list of PlannerFactorSettingsContent.
            PlannerFactorSettingsContent(
                profile,
                isBusy,
                settings,
                vehicle,
                api,
                canSubmit,
                onSettingsClick,
                onSettingsDone,
                contentModifier,
                false,
            )
        } else {
            // The placeholder gets the same modifier, so it fills the area the settings content
            // would take. In this state profile, vehicle, api and the callbacks are not used, so
            // no click reaches them until settings is non-null.
            SurfaceCardSheet(contentModifier) {
                CircularProgressIndicator()
            }
        }
    }

/** Place chooser sections: the current-location and select-on-map rows, up to three saved places
 *  and three history entries, each list followed by a "show all" button when it has more.
 */
@Suppress("ktlint:standard:function-naming")
internal fun MfaPlaceDefaultsLambda(
    locationRow: Boolean,
    placePickerOnboarding: Boolean,
    places: ImmutableList<Place>,
    history: ImmutableList<Place>,
    onPlaceSelected: (Place?) -> Unit,
    onSelectOnMap: () -> Unit,
    onAllPlaces: () -> Unit,
    onAllHistory: () -> Unit,
): @Composable ColumnScope.() -> Unit =
    {
        if (locationRow) {
            // A tap on this row calls onPlaceSelected with null, so callers must handle null as
            // the selection made from this row rather than as a place.
            PlaceSearchRow(
                R.drawable.location_black_24dp,
                null,
                stringResource(R.string.origin_your_location_hint),
                Modifier.clickable { onPlaceSelected(null) },
            )
        }
        if (!placePickerOnboarding) {
            // Hidden while placePickerOnboarding is true; otherwise a tap hands control to
            // onSelectOnMap instead of returning a place.
            PlaceSearchRow(
                R.drawable.map,
                null,
                stringResource(R.string.select_on_map),
                Modifier.clickable { onSelectOnMap() },
            )
        }
        places.take(3).forEach {
            // placeType picks the icon: -1, 0, 1, 2 and 3 each map to their own drawable, and any
            // other value, for example 7, falls back to the waypoint drawable.
            val icon =
                when (it.placeType) {
                    -1 -> R.drawable.clock_28
                    0 -> R.drawable.ic_star_24dp
                    1 -> R.drawable.ic_home_24dp
                    2 -> R.drawable.ic_work_24dp
                    3 -> R.drawable.ic_school_24dp
                    else -> R.drawable.way_point_32
                }
            // A non-blank customName becomes the title and both labels move into the subtitle. For
            // example, customName "Gym" gives the title Gym and the subtitle "firstLabel,
            // secondLabel", while a null or blank customName gives the title firstLabel and the
            // subtitle secondLabel alone.
            val title = it.customName.takeUnless { name -> name.isNullOrBlank() } ?: it.firstLabel
            val subtitle =
                if (it.customName.isNullOrBlank()) {
                    it.secondLabel
                } else {
                    "${it.firstLabel}, ${it.secondLabel}"
                }
            PlaceSearchRow(
                icon,
                title,
                subtitle,
                Modifier.clickable { onPlaceSelected(it) },
            )
        }
        if (places.size > 3) {
            // Shown only when more than three places exist, because take(3) above hides the rest.
            // With exactly three places no button appears, and with five places three rows show
            // and this button leads to the others through onAllPlaces.
            ButtonText(
                stringResource(R.string.all_places),
                Modifier
                    .clickable { onAllPlaces() }
                    .fillMaxWidth()
                    .heightIn(min = 36.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
            )
        }
        history.take(3).forEach { place ->
            val title = place.customName.takeUnless { name -> name.isNullOrBlank() } ?: place.firstLabel
            val subtitle =
                if (place.customName.isNullOrBlank()) {
                    place.secondLabel
                } else {
                    "${place.firstLabel}, ${place.secondLabel}"
                }
            // History rows always use the history icon whatever their placeType is, unlike saved
            // places. The title and subtitle follow the same customName rule as saved places.
            PlaceSearchRow(
                R.drawable.history_material_24,
                title,
                subtitle,
                Modifier.clickable { onPlaceSelected(place) },
            )
        }
        if (history.size > 3) {
            // As with saved places, four or more history entries show the first three and this
            // button, which hands off to onAllHistory. It uses a 48dp minimum height, whereas the
            // places button uses 36dp.
            ButtonText(
                stringResource(R.string.all_history),
                Modifier
                    .clickable { onAllHistory() }
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
            )
        }
    }
