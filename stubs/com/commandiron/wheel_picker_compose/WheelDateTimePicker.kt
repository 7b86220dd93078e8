// Stand-in for WheelPickerCompose (not served here): WheelDateTimePicker as DebugTimeWheel calls it.
// A small working picker: one column per field (day, month, year, hour, minute) stepped with
// up/down arrows; each change reports the new date-time through onSnappedDateTime.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.TimeFormat
import java.time.LocalDateTime

@Composable
fun WheelDateTimePicker(
    modifier: Modifier = Modifier,
    startDateTime: LocalDateTime = LocalDateTime.now(),
    timeFormat: TimeFormat = TimeFormat.HOUR_24,
    textStyle: TextStyle = TextStyle.Default,
    onSnappedDateTime: (LocalDateTime) -> Unit = {},
) {
    var value by remember { mutableStateOf(startDateTime) }
    val change = { next: LocalDateTime ->
        value = next
        onSnappedDateTime(next)
    }
    val hour =
        if (timeFormat == TimeFormat.HOUR_24) {
            "%02d".format(value.hour)
        } else {
            val h = value.hour % 12
            "%d %s".format(if (h == 0) 12 else h, if (value.hour < 12) "AM" else "PM")
        }
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Steps have no lower or upper bound, and each one shifts the whole date-time, so a day
        // step past the month's end also turns the month. The library's picker takes a minDateTime
        // and a maxDateTime, which this stub has no parameters for.
        WheelField("%02d".format(value.dayOfMonth), textStyle, { change(value.plusDays(1)) }, { change(value.minusDays(1)) })
        WheelField("%02d".format(value.monthValue), textStyle, { change(value.plusMonths(1)) }, { change(value.minusMonths(1)) })
        WheelField(value.year.toString(), textStyle, { change(value.plusYears(1)) }, { change(value.minusYears(1)) })
        WheelField(hour, textStyle, { change(value.plusHours(1)) }, { change(value.minusHours(1)) })
        WheelField("%02d".format(value.minute), textStyle, { change(value.plusMinutes(1)) }, { change(value.minusMinutes(1)) })
    }
}

@Composable
private fun WheelField(text: String, style: TextStyle, onUp: () -> Unit, onDown: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        BasicText("\u25B2", Modifier.clickable(onClick = onUp).padding(4.dp), style)
        BasicText(text, Modifier.padding(4.dp), style)
        BasicText("\u25BC", Modifier.clickable(onClick = onDown).padding(4.dp), style)
    }
}
