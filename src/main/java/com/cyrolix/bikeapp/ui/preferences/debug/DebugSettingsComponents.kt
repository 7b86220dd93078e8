/*
 * Debug screens that show data store values as editable rows. Each Debug*Setting composable
 * collects a Flow into Compose state. It runs its suspend setter by launching it in a remembered
 * coroutine scope, then hands the matching stateless *Row composable the current value and a plain
 * callback. The three screen composables wrap these rows in FlavorTheme and DebugScaffold, pad
 * them with debugDataStoreColumn, and bind each row to one store flow and setter. A row never
 * holds the edited value itself; it shows a change only after the store's flow emits it.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.interactiveIconColorForSurface
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.switchColors
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Minimum height shared by the boolean, int and instant rows. It is kept as a plain Float and
 * turned into dp with .dp where it is used.
 */
val minRowHeight = 42f

@Composable
fun DebugBooleanSetting(title: String, flow: Flow<Boolean>, onChange: suspend (Boolean) -> Unit) {
    // The scope is tied to this composition, so a setter still running is cancelled if the row
    // leaves the composition.
    val scope = rememberCoroutineScope()
    DebugBooleanSettingRow(
        title = title,
        checked = flow.collectAsStateWithLifecycle(initialValue = false).value,
        onChange = { scope.launch { onChange(it) } })
}

@Composable
fun DebugBooleanSettingRow(
    title: String,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The title Text takes weight 1f, so it fills the free width and pushes the control to the end
    // of the row.
    Row(
        modifier = modifier.heightIn(min = minRowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            style = LocalBikeAppTextStyles.current.body,
            modifier = Modifier.weight(1f),
            color = primaryTextColorForSurface(),
            text = title
        )
        Switch(
            checked = checked,
            onCheckedChange = onChange,
            colors = switchColors()
        )
    }
}

@Composable
fun DebugIntSetting(
    title: String,
    flow: Flow<Int>,
    onChange: suspend (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    DebugIntSettingRow(
        title = title,
        value = flow.collectAsStateWithLifecycle(initialValue = 0).value.toInt(),
        onChange = { scope.launch { onChange(it) } }
    )
}

@Composable
fun DebugIntSettingRow(
    title: String,
    value: Int,
    onChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.heightIn(min = minRowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            style = LocalBikeAppTextStyles.current.body,
            modifier = Modifier.weight(1f),
            color = primaryTextColorForSurface(),
            text = title
        )
        // The minus button sends value - 1 with no lower bound here; at 0 it sends -1. Any range
        // rule belongs to the setter behind onChange.
        Image(
            painter = painterResource(R.drawable.minus_24),
            colorFilter = ColorFilter.tint(interactiveIconColorForSurface()),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .padding(4.dp)
                .clickable { onChange(value - 1) }
        )
        // The current value sits between the two buttons in semi-bold text.
        Text(
            value.toString(),
            style = LocalBikeAppTextStyles.current.body,
            color = primaryTextColorForSurface(),
            fontWeight = FontWeight.W600
        )
        // The plus button sends value + 1, for example 3 becomes 4. The number on screen changes
        // only after the flow emits the stored result.
        Image(
            painter = painterResource(R.drawable.add_24dp),
            colorFilter = ColorFilter.tint(interactiveIconColorForSurface()),
            contentDescription = null,
            modifier = Modifier
                .size(42.dp)
                .padding(4.dp)
                .clickable { onChange(value + 1) }
        )
    }
}

@Composable
fun DebugInstantSetting(
    title: String,
    flow: Flow<Instant?>,
    onChange: suspend (Instant?) -> Unit
) {
    val scope = rememberCoroutineScope()
    DebugInstantSettingRow(
        title = title,
        instant = flow.collectAsStateWithLifecycle(initialValue = null).value,
        onChange = { scope.launch { onChange(it) } }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugInstantSettingRow(
    title: String,
    instant: Instant?,
    onChange: (Instant?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Instant being edited; the bottom sheet is shown while it is set
    val expandedState = remember {
        // The state is held with remember, so it survives recomposition but not recreation of the
        // composition.
        mutableStateOf<Instant?>(null)
    }
    Row(
        modifier = modifier
            .clickable { expandedState.value = instant ?: Clock.System.now() }
            .heightIn(min = minRowHeight.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            style = LocalBikeAppTextStyles.current.body,
            text = title,
            color = primaryTextColorForSurface(),
            modifier = Modifier.weight(1f)
        )
        Text(
            text = instant.toString(),
            style = LocalBikeAppTextStyles.current.body,
            color = secondaryTextColorForSurface()
        )
    }

    // The sheet is composed only while the state is non-null. Every way of closing it sets the
    // state back to null.
    if (expandedState.value != null) {
        ModalBottomSheet(
            onDismissRequest = {
                expandedState.value = null
            },
            containerColor = LocalBikeAppColors.current.container
        ) {
            FeatureDiscoveryDateTimePicker(
                onDismiss = {
                    expandedState.value = null
                },
                onDateTimePick = {
                    expandedState.value = null
                    onChange(it)
                }
            )
        }
    }
}

@Composable
fun FeatureDiscoveryDataStoreScreen(
    featureDiscoveryDataStore: FeatureDiscoveryDataStore
) {
    FlavorTheme {
        DebugScaffold(
            title = "Feature Discovery Data Store",
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .then(debugDataStoreColumn())
            ) {
                // The new switch value goes straight to the setter, so the switch can be turned on
                // or off.
                DebugBooleanSetting(
                    title = "Activity Tracker",
                    flow = featureDiscoveryDataStore.activityTrackingCoachmarkVisibleFlow,
                    onChange = {
                        featureDiscoveryDataStore.setActivityTrackerCoachmarkVisible(it)
                    })

                DebugBooleanSetting(
                    title = "Settings",
                    flow = featureDiscoveryDataStore.settingsCoachmarkVisibleFlow,
                    onChange = {
                        featureDiscoveryDataStore.setSettingCoachmarkVisible(it)
                    })

                // This setter and the next two take no argument, so the switch value is not passed
                // on. A toggle in either direction calls the same setter.
                DebugBooleanSetting(
                    title = "Has Seen Search Button",
                    flow = featureDiscoveryDataStore.hasSeenSearchButtonFlow,
                    onChange = {
                        featureDiscoveryDataStore.setHasSeenSearchButton()
                    })

                DebugBooleanSetting(
                    title = "Has Seen More Map Options Button",
                    flow = featureDiscoveryDataStore.hasSeenMoreMapOptionsButtonFlow,
                    onChange = {
                        featureDiscoveryDataStore.setHasSeenMoreMapOptionsButton()
                    })

                DebugBooleanSetting(
                    title = "Has Seen Rate Your Impact Option",
                    flow = featureDiscoveryDataStore.hasSeenRateYourImpactOptionFlow,
                    onChange = {
                        featureDiscoveryDataStore.setHasSeenRateYourImpactOption()
                    })

                // Plus and minus write the neighbouring integer through setDateVersion.
                DebugIntSetting(
                    title = "Date Version",
                    flow = featureDiscoveryDataStore.dateVersionFlow,
                    onChange = {
                        featureDiscoveryDataStore.setDateVersion(it)
                    })

                DebugBooleanSetting(
                    title = "Rate Impact Button",
                    flow = featureDiscoveryDataStore.isRateImpactSummaryButtonVisibleFlow,
                    onChange = {
                        featureDiscoveryDataStore.setRateImpactSummaryButtonVisible(it)
                    }
                )

                // This row and the next read the same nextPeriodicRatingFeedItem flow. They differ
                // only in the date version, 0 or 1, that is passed to the setter with the picked
                // instant.
                DebugInstantSetting(
                    title = "Next periodic rating feed item (date version 0)",
                    flow = featureDiscoveryDataStore.nextPeriodicRatingFeedItem,
                    onChange = {
                        featureDiscoveryDataStore.setNextPeriodicRatingFeedItem(it, 0)
                    }
                )

                DebugInstantSetting(
                    title = "Next periodic rating feed item (date version 1)",
                    flow = featureDiscoveryDataStore.nextPeriodicRatingFeedItem,
                    onChange = {
                        featureDiscoveryDataStore.setNextPeriodicRatingFeedItem(it, 1)
                    }
                )
            }
        }
    }
}

@Composable
fun FeedbackDataStoreScreen(feedbackDataStore: FeedbackDataStore) {
    FlavorTheme {
        DebugScaffold(
            title = "Feedback Data Store",
        ) { padding ->
            val scope = rememberCoroutineScope()

            Column(
                modifier = Modifier
                    .padding(padding)
                    .then(debugDataStoreColumn())
            ) {
                DebugBooleanSetting(
                    title = "Can feedback be requested",
                    flow = feedbackDataStore.canFeedbackBeRequestedFlow,
                    onChange = {
                        scope.launch {
                            // The status is read, modified and written through updateStatus. The
                            // copy changes only canFeedbackBeRequested and keeps every other field
                            // of the current status.
                            updateStatus(feedbackDataStore) { status ->
                                status.copy(canFeedbackBeRequested = it)
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun UserStatsDataStoreScreen(userStatsDataStore: UserStatsDataStore) {
    FlavorTheme {
        DebugScaffold(
            title = "User Stats Data Store",
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .then(debugDataStoreColumn())
            ) {
                // The setter updates active days and total distance together. The current total is
                // read once with first() and passed back unchanged, so only the active-day count
                // moves.
                DebugIntSetting(
                    title = "Active days since update",
                    flow = userStatsDataStore.activeDaysSinceLastSnapshot,
                    onChange = {
                        userStatsDataStore.updateActiveDaysAndTotalDistanceSinceLastSnapshot(
                            it,
                            userStatsDataStore.totalAdjustedDistanceSinceLastSnapshot.first()
                        )
                    }
                )
            }
        }
    }
}

/**
 * This is a composable because it reads the dimension CompositionLocal. The screens chain it with
 * then, after the scaffold padding, so the scaffold insets come first.
 */
@Composable
fun debugDataStoreColumn(): Modifier = Modifier.padding(
    horizontal = LocalBikeAppDimensions.current.paddingHorizontal,
    vertical = LocalBikeAppDimensions.current.cardPaddingVertical
)

/**
 * Takes a snapshot of the status with first(), applies the transform to it and stores the result.
 * The transform sees the status as it was when that first emission arrived.
 */
private suspend fun updateStatus(
    feedbackDataStore: FeedbackDataStore,
    status: (FeedbackDataStore.Status) -> FeedbackDataStore.Status
) {
    feedbackDataStore.setStatus(
        status(feedbackDataStore.status.first())
    )
}
