/*
 * Draws the air pollution page of the layer switcher and saves its chosen hour.
 * AirPollutionSwitchScreen puts a back button and caption above AirPollutionDrawer. AirPollution
 * is the hour card: a slider that snaps to HourInDay entries and reports only when a drag ends,
 * with labels from formatHours beneath. setHour writes the hour to uiDataStore in a coroutine.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import com.cyrolix.bikeapp.core.BikeAppTheme
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.sliderColors
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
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

// The first commit's hour card and its hour labels, moved here from LayerSwitchScreen.kt (kept out).
@Composable
fun AirPollution(
  enabled: Boolean,
  hour: HourInDay,
  onHourChange: (HourInDay) -> Unit,
  horizontalPadding: Dp,
) {
  Column(
    Modifier.fillMaxWidth(1.0f),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The slider, the label row and the bottom logo share this inset so they line up; the icon
    // pads only its start.
    val paddingModifier = Modifier.padding(horizontal = horizontalPadding)
    Row(
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // enabled changes only this tint, primary when on and the plain icon color when off; the
      // slider works either way.
      Icon(
        painter = painterResource(R.drawable.ic_pollution),
        contentDescription = null,
        modifier = Modifier.padding(start = horizontalPadding).size(48.dp).padding(8.dp),
        tint = if (enabled) BikeAppTheme.colors.primary else BikeAppTheme.colors.icon,
      )
      Spacer(Modifier.width(8.dp))
      Column(
        Modifier.weight(1.0f, true),
      ) {
        Text(
          text = stringResource(R.string.pollution_caption),
          fontFamily = LocalMainFontFamily.current,
        )
      }
    }
    // remember has no key, so the slider starts at the first hour passed and a later hour argument
    // does not move it; it holds the pick while dragging.
    val selectedHour: MutableState<HourInDay> = remember { mutableStateOf(hour) }
    val colors = sliderColors()
    // Each raw position snaps to the HourInDay entry with the nearest value, and minBy keeps the
    // first on a tie; e.g. 7.4 picks an entry valued 7 if there is one. onHourChange fires only on
    // finish, once per drag.
    Slider(
      value = selectedHour.value.value.toFloat(),
      // Snaps the slider position to the closest hour
      onValueChange = { position ->
        selectedHour.value = HourInDay.entries.minBy { entry -> abs(entry.value - position) }
      },
      modifier = paddingModifier,
      colors = colors,
      onValueChangeFinished = { onHourChange(selectedHour.value) },
      steps = 25,
      valueRange = 0.0f..24.0f,
    )
    // SpaceBetween pins the 0 and 24 labels to the padded row's ends and 12 between, along the
    // slider's range.
    Row(
      paddingModifier.fillMaxWidth(1.0f),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top,
    ) {
      Text(text = formatHours(0), style = BikeAppTheme.textStyles.body)
      Text(text = formatHours(12), style = BikeAppTheme.textStyles.body)
      Text(text = formatHours(24), style = BikeAppTheme.textStyles.body)
    }
    Row(
      paddingModifier,
      verticalAlignment = Alignment.Top,
    ) {
      Image(
        painter = painterResource(R.drawable.logo_irceline),
        contentDescription = null,
        modifier = Modifier.height(64.dp),
      )
      Image(
        painter = painterResource(R.drawable.logo_interreg),
        contentDescription = null,
        modifier = Modifier.height(64.dp).weight(1.0f, true),
      )
    }
    Image(
      painter = painterResource(R.drawable.logo_vmm),
      contentDescription = null,
      modifier = paddingModifier.height(64.dp),
    )
    // Bottom space as tall as the system bar inset, so the last logo is not drawn under the
    // navigation bar.
    Spacer(
      Modifier.windowInsetsBottomHeight(
        WindowInsets.systemBars,
      ),
    )
  }
}

/**
 * Labels an hour on today's date in the locale's short time style. hour % 24 turns 24 into 0, so
 * the 24 label reads as midnight; a negative remainder gets 24 added, so -1 becomes 23, and 36
 * gives 12.
 */
fun formatHours(hour: Int): String {
  val atStartOfDay = LocalDate.now().atStartOfDay()
  val hourOfDay = hour % 24
  val withHour = atStartOfDay.withHour(if (hourOfDay < 0) hourOfDay + 24 else hourOfDay)
  val ofLocalizedTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
  return withHour.format(ofLocalizedTime)
}

/** The hour the pollution layer shows, kept with the other layer toggles. */
fun LayerSwitchViewModel.setHour(hour: HourInDay) {
    // Launches the write on viewModelScope and returns at once; clearing the ViewModel cancels a
    // write still running.
    viewModelScope.launch { uiDataStore.setAirPollutionHour(hour) }
}
