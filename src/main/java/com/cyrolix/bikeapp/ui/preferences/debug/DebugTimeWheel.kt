/*
 * Builds debug-screen rows that show a stored preference and write edits back, for booleans,
 * nullable instants and ints. Each Debug*Setting collects a Flow with lifecycle awareness,
 * starting from a fixed default until the first emission. It passes edits to onChange together
 * with a composition-bound coroutine scope, so callers can launch suspending writes; the matching
 * row renders the value and reports edits. Instant rows open a bottom sheet with a wheel date-time
 * picker that works in the system default time zone. The screen functions wrap store-specific
 * content in the flavor theme and a Surface; for the feedback and paywall stores they also supply
 * read-modify-write update functions that read the current value with first() before writing.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.commandiron.wheel_picker_compose.WheelDateTimePicker
import com.commandiron.wheel_picker_compose.core.TimeFormat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.interactiveIconColorForSurface
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import com.cyrolix.bikeapp.core.switchColors
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.FlavorTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Until settingFlow emits, the switch shows false, so a tap before the first emission flips that
 * default rather than the stored value.
 */
@Composable
fun DebugBooleanSetting(
    setting: String,
    settingFlow: Flow<Boolean>,
    onChange: (CoroutineScope, Boolean) -> Unit,
) {
    val value by settingFlow.collectAsStateWithLifecycle(initialValue = false)
    val scope = rememberCoroutineScope()
    // Keying remember on scope and onChange keeps one lambda instance across recompositions, and a
    // new one is built only when either of them changes.
    val setValue =
        remember(scope, onChange) {
            { newValue: Boolean -> onChange(scope, newValue) }
        }
    DebugBooleanSettingRow(setting, value, setValue)
}

/**
 * The scope handed to onChange comes from rememberCoroutineScope, so coroutines launched in it are
 * cancelled once this composable leaves the composition.
 */
@Composable
fun DebugInstantSetting(
    setting: String,
    settingFlow: Flow<Instant?>,
    onChange: (CoroutineScope, Instant?) -> Unit,
) {
    val value by settingFlow.collectAsStateWithLifecycle(initialValue = null)
    val scope = rememberCoroutineScope()
    val setValue =
        remember(scope, onChange) {
            { newValue: Instant? -> onChange(scope, newValue) }
        }
    DebugInstantSettingRow(setting, value, setValue)
}

/**
 * The row shows 0 until the flow first emits, and steps from there.
 */
@Composable
fun DebugIntSetting(
    setting: String,
    settingFlow: Flow<Int>,
    onChange: (CoroutineScope, Int) -> Unit,
) {
    val value by settingFlow.collectAsStateWithLifecycle(initialValue = 0)
    val scope = rememberCoroutineScope()
    val setValue =
        remember(scope, onChange) {
            { newValue: Int -> onChange(scope, newValue) }
        }
    DebugIntSettingRow(setting, value, setValue)
}

/**
 * The minimum height of 42 dp is the same as in the other two row kinds.
 */
@Composable
fun DebugBooleanSettingRow(
    setting: String,
    value: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.heightIn(min = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = setting,
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
            modifier = Modifier.weight(1f),
        )
        Switch(
            checked = value,
            onCheckedChange = onChange,
            colors = switchColors(),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugInstantSettingRow(
    setting: String,
    value: Instant?,
    onChange: (Instant?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // show time picker?
    val showTimePicker = remember { mutableStateOf<Instant?>(null) }

    // showTimePicker serves as both the sheet's visibility flag and its starting instant: a
    // non-null value means the sheet is open.
    Row(
        modifier =
            modifier
                .clickable(
                    onClick = {
                        if (value == null) showTimePicker.value = Clock.System.now()
                        else showTimePicker.value = value
                    },
                ).heightIn(min = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = setting,
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
            modifier = Modifier.weight(1f),
        )
        // Instant.toString gives ISO-8601 text in UTC, and a null value renders as the text
        // "null".
        Text(
            text = value.toString(),
            color = secondaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
        )
    }

    // The picked local time is read in the system default zone, so picking 10:00 on a UTC+2 device
    // stores 08:00Z.
    if (showTimePicker.value != null) {
        ModalBottomSheet(
            onDismissRequest = { showTimePicker.value = null },
            containerColor = LocalBikeAppColors.current.container,
            content = {
                DebugDateTimeWheelContent(
                    showTimePicker.value,
                    onSelect = { onChange(it.toInstant(TimeZone.currentSystemDefault())) },
                    onClose = { showTimePicker.value = null },
                )
            },
        )
    }
}

@Composable
fun DebugIntSettingRow(
    setting: String,
    value: Int,
    onChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.heightIn(min = 42.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = setting,
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
            modifier = Modifier.weight(1f),
        )

        // The single buttonModifier gives both icons a 42 dp box, and its 4 dp padding leaves a 34
        // dp drawing area.
        val buttonModifier = Modifier.size(42.dp).padding(4.dp)
        // The new value is value - 1 with no range check, so stepping down from 0 reports -1.
        Image(
            painter = painterResource(R.drawable.minus_24),
            modifier = buttonModifier.clickable { onChange(value - 1) },
            contentDescription = null,
            colorFilter = ColorFilter.tint(interactiveIconColorForSurface()),
        )

        Text(
            text = value.toString(),
            color = primaryTextColorForSurface(),
            style = LocalBikeAppTextStyles.current.body,
            fontWeight = FontWeight.SemiBold,
        )

        Image(
            painter = painterResource(R.drawable.add_24dp),
            modifier = buttonModifier.clickable { onChange(value + 1) },
            contentDescription = null,
            colorFilter = ColorFilter.tint(interactiveIconColorForSurface()),
        )
    }
}

/**
 * Shows a date-time wheel seeded from initialValue, or from clock.now() when that is null. Save
 * hands the last snapped wheel value to onSelect and then calls onClose; Cancel only calls
 * onClose.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DebugDateTimeWheelContent(
    initialValue: Instant?,
    onSelect: (LocalDateTime) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    clock: Clock = Clock.System,
) {
    val value = initialValue ?: clock.now()
    // The instant is moved into java.time because the wheel picker takes and reports java.time
    // LocalDateTime.
    val localDateTime = value.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
    // This remember has no key, so currentTime keeps the time from the first composition even if
    // initialValue changes later; it changes only through the wheel's snap callback.
    val currentTime = remember { mutableStateOf(localDateTime) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onSnappedDateTime fires only once the wheel settles on a value, so pressing Save without
        // scrolling sends the starting time unchanged.
        WheelDateTimePicker(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            startDateTime = localDateTime,
            timeFormat =
                if (DateFormat.is24HourFormat(LocalContext.current)) TimeFormat.HOUR_24 else TimeFormat.AM_PM,
            onSnappedDateTime = {
                currentTime.value = it
            },
            textStyle = LocalBikeAppTextStyles.current.body,
        )

        FlowRow(modifier = Modifier.padding(horizontal = 16.dp)) {
            TextButton(onClick = onClose) {
                Text(text = stringResource(R.string.cancel))
            }
            // onSelect runs before onClose, so the caller receives the value before the sheet
            // state is cleared.
            TextButton(
                onClick = {
                    onSelect(currentTime.value.toKotlinLocalDateTime())
                    onClose()
                },
                modifier = Modifier.padding(start = 12.dp),
            ) {
                Text(text = stringResource(R.string.save))
            }
        }
    }
}

/**
 * Gives the debug columns 16 dp of horizontal padding and 12 dp of vertical padding.
 */
@Composable
fun debugDataStoreColumn(): Modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)

@Composable
fun FeedbackDataStoreScreen(store: FeedbackDataStore) {
    FlavorTheme {
        // Each call reads the status once with first(), applies action to it and writes the result
        // back with setStatus.
        suspend fun updateStatus(
            action: (FeedbackDataStore.Status) -> FeedbackDataStore.Status,
        ) {
            val next = action(store.status.first())
            store.setStatus(next)
        }

        // The update function is passed by reference, so the content can change the status without
        // touching the store directly.
        androidx.compose.material3.Surface { FeedbackDataStoreContent(store, ::updateStatus) }
    }
}

@Composable
fun UserStatsDataStoreScreen(store: UserStatsDataStore) {
    FlavorTheme { androidx.compose.material3.Surface { UserStatsDataStoreContent(store) } }
}

@Composable
fun FeatureDiscoveryDataStoreScreen(store: FeatureDiscoveryDataStore) {
    FlavorTheme { androidx.compose.material3.Surface { FeatureDiscoveryDataStoreContent(store) } }
}

/**
 * This screen writes straight to the store's preferences DataStore instead of going through a
 * setter like the feedback screen does.
 */
@Composable
fun DebugPaywallDataStoreScreen(store: PaywallDataStore) {
    FlavorTheme {
        suspend fun updateData(
            transform: (PaywallDataStore.RepeatedPaywallData) -> PaywallDataStore.RepeatedPaywallData,
        ) {
            // Only the first current emission is read, and the transformed copy becomes the value
            // that is written.
            val updated = transform(store.repeatedPaywallData.first())
            // All three keys are set inside one edit block, so they are committed together.
            store.getDataStore(store.context).edit {
                // An absent instant is stored as -1L, and a present one as whole epoch seconds,
                // which drops any fraction: an instant 12.7 s past the epoch is stored as 12.
                it[PaywallDataStore.Keys.lastHomeBannerPaywallShown] =
                    updated.lastHomeBannerPaywallShown?.epochSeconds ?: -1L
                it[PaywallDataStore.Keys.lastNonIntrusiveSurvey] =
                    updated.lastNonIntrusivePaywallShown?.epochSeconds ?: -1L
                // The trip filter attempt count is written as given, with no adjustment.
                it[PaywallDataStore.Keys.tripFilterAttempts] = updated.tripFilterAttempts
            }
        }

        androidx.compose.material3.Surface { PaywallDataStorePlayground(store, ::updateData) }
    }
}
