/*
 * Compose building blocks for the route planner screen. They cover the choice of extra distance, a
 * round-trip and detour toggle, a small popup with a close button, and a routing profile picker.
 * AdditionalDistanceCard nests BasicAdditionalDistance, which draws one AdditionalDistanceButton
 * per option plus a final "other" entry. All state is hoisted: selections, positions and flags
 * come in as parameters, and every user action goes back out through a callback. The only state
 * remembered here is the popup's scroll position.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Draws one option pill, chosen either as a filled highlighted button or as an outlined one
 * depending on selected. The label is shared by both branches so that text and weight stay
 * identical when the selection changes.
 */
@Composable
fun AdditionalDistanceButton(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    isCustom: Boolean = false,
    onClick: () -> Unit,
) {
    // The selected look pairs a tertiary background with a 1 dp primary border in the theme's
    // medium shape. The unselected branch relies on the outline button's own border and only
    // recolours the text.
    if (selected) {
        ColorButton(
            onClick = onClick,
            modifier = modifier.border(
                1.dp,
                LocalBikeAppColors.current.primary,
                LocalBikeAppShapes.current.medium,
            ),
            backgroundColor = LocalBikeAppColors.current.tertiary,
            content = { AdditionalDistanceButtonLabel(text, isCustom) },
        )
    } else {
        OutlineButton(
            onClick = onClick,
            modifier = modifier,
            textColor = LocalBikeAppColors.current.secondaryInteractive,
            content = { AdditionalDistanceButtonLabel(text, isCustom) },
        )
    }
}

@Composable
private fun AdditionalDistanceButtonLabel(text: String, isCustom: Boolean) {
    // The custom "other" entry uses normal weight while preset distances use medium, so the
    // free-form choice reads differently from the numeric ones.
    Text(
        text = text,
        fontWeight = if (isCustom) FontWeight.Normal else FontWeight.Medium,
    )
}

/**
 * Renders nothing stateful itself. Each control shows the value passed in and reports changes, so
 * the caller must feed updated values back for the radio, switch, buttons or slider to visibly
 * change.
 */
@Composable
fun AdditionalDistanceCard(
    preferredUnits: DistanceUnits,
    onAdditionalDistanceMoved: (Float) -> Unit,
    allowDetoursSelected: Boolean,
    hideAdditionalDistance: Boolean,
    selectedRoundTrip: Boolean,
    showCustomDistance: Boolean,
    onClicked: () -> Unit,
    selectedAdditionalDistance: Float,
    additionalDistancePosition: Float,
    tripDistance: Float,
    maxAdditionalDistance: Float,
    additionalDistanceOptions: ImmutableList<LabelledAdditionalDistance>,
    onAllowDetoursChanged: (Boolean) -> Unit,
    onAdditionalDistanceSelected: (Float) -> Unit,
    onOtherClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SurfaceCard(
        modifier = modifier,
        content = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = selectedRoundTrip, onClick = onClicked)
                    Switch(checked = allowDetoursSelected, onCheckedChange = onAllowDetoursChanged)
                }
                // When hideAdditionalDistance is true, both the preset row and the slider are
                // dropped, even if showCustomDistance is true.
                if (!hideAdditionalDistance) {
                    BasicAdditionalDistance(
                        selectedAdditionalDistance,
                        additionalDistanceOptions,
                        onAdditionalDistanceSelected,
                        onOtherClicked,
                    )
                    if (showCustomDistance) {
                        // The slider spans from the trip distance up to the maximum. For example,
                        // with tripDistance 10 and maxAdditionalDistance 40, dragging reports
                        // values between 10 and 40 through onAdditionalDistanceMoved.
                        Slider(
                            value = additionalDistancePosition,
                            onValueChange = onAdditionalDistanceMoved,
                            valueRange = tripDistance..maxAdditionalDistance,
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun BasicAdditionalDistance(
    selectedAdditionalDistance: Float,
    additionalDistanceOptions: ImmutableList<LabelledAdditionalDistance>,
    onAdditionalDistanceSelected: (Float) -> Unit,
    onAdditionalDistanceMoved: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        // Buttons appear in list order. Selection compares the integer parts of the two floats, so
        // an option of 5.2 counts as selected when the chosen value is 5.7. Several options with
        // the same integer part would all be highlighted together.
        for (additionalDistance in additionalDistanceOptions) {
            AdditionalDistanceButton(
                text = additionalDistance.label,
                selected =
                    additionalDistance.distance.toInt() == selectedAdditionalDistance.toInt(),
                onClick = { onAdditionalDistanceSelected(additionalDistance.distance) },
            )
        }
        val stringResource = stringResource(R.string.additional_distance_other)
        // The trailing entry is passed selected = false, so it is always drawn outlined. Its click
        // invokes the no-argument callback, which AdditionalDistanceCard supplies as
        // onOtherClicked.
        AdditionalDistanceButton(
            stringResource,
            selected = false,
            isCustom = true,
            onClick = onAdditionalDistanceMoved,
        )
    }
}

@Composable
fun PlannerVersionPopupContent(onClose: () -> Unit, modifier: Modifier = Modifier) {
    val primary = LocalBikeAppColors.current.primary
    val scrollState = rememberScrollState()
    // verticalScroll comes before the paddings in the chain, so the padding sits inside the
    // scrollable area rather than around it.
    SurfaceCard(
        modifier =
            modifier
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 4.dp),
        borderColor = primary,
        content = {
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
    )
}

@Composable
fun RoutingProfileSelectorCard(
    routingProfile: RoutingFactorProfile,
    selected: Boolean,
    onSelected: () -> Unit,
    onClicked: () -> Unit,
    modifier: Modifier,
    hasTryPlanner: Boolean,
) {
    // Both the clickable row and its radio button call onSelected, so tapping anywhere on the row
    // selects the profile. The info button fires the separate onClicked and is shown only when
    // hasTryPlanner is true.
    SurfaceCard(
        modifier = modifier,
        content = {
            Row(
                modifier = Modifier.clickable(onClick = onSelected),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = onSelected)
                // The weight lets the name take the remaining width, which pushes the optional
                // info icon to the row's end.
                Text(text = routingProfile.name, modifier = Modifier.weight(1f))
                if (hasTryPlanner) {
                    IconButton(onClick = onClicked) {
                        Icon(Icons.Default.Info, contentDescription = null)
                    }
                }
            }
        },
    )
}
