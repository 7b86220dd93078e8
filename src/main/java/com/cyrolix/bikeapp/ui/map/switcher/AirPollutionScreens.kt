package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore
import kotlin.math.abs
import kotlinx.coroutines.launch

/** The air pollution screen of the layer switcher (AirPollutionSwitchFragment): back, then the hour card. */
@Composable
fun AirPollutionSwitchScreen(
    toggles: UiDataStore.Toggles,
    onBack: () -> Unit,
    onHourChanged: (HourInDay) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
            Text(stringResource(R.string.pollution_caption), style = MaterialTheme.typography.titleLarge)
        }
        AirPollutionDrawer(toggles, onHourChanged)
    }
}

/** The pollution layer's hour: a slider over the day that snaps to whole hours; the chosen hour goes to [onHourChange]. */
@Composable
fun AirPollution(
    enabled: Boolean,
    hour: HourInDay,
    onHourChange: (HourInDay) -> Unit,
    horizontalPadding: Dp,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val paddingModifier = Modifier.padding(horizontal = horizontalPadding)
        Row(paddingModifier, verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(R.drawable.ic_pollution), null, Modifier.size(48.dp).padding(8.dp),
                tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
            )
            Text(stringResource(R.string.pollution_caption), Modifier.weight(1f))
        }
        val selectedHour = remember(hour) { mutableStateOf(hour) }
        Slider(
            value = selectedHour.value.value.toFloat(),
            onValueChange = { position -> selectedHour.value = HourInDay.entries.minBy { abs(it.value - position) } },
            modifier = paddingModifier,
            onValueChangeFinished = { onHourChange(selectedHour.value) },
            steps = 22,
            valueRange = 0f..23f,
        )
        Row(paddingModifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("0:00")
            Text("%d:00".format(selectedHour.value.value))
            Text("23:00")
        }
        Row(paddingModifier, verticalAlignment = Alignment.Top) {
            Image(painterResource(R.drawable.logo_irceline), null, Modifier.height(64.dp))
            Image(painterResource(R.drawable.logo_interreg), null, Modifier.height(64.dp).weight(1f))
        }
        Image(painterResource(R.drawable.logo_vmm), null, paddingModifier.height(64.dp))
    }
}

/** The hour the pollution layer shows, kept with the other layer toggles. */
fun LayerSwitchViewModel.setHour(hour: HourInDay) {
    viewModelScope.launch { uiDataStore.setAirPollutionHour(hour) }
}
