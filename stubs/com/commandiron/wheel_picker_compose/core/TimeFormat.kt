// Stand-in for WheelPickerCompose (not served here): the time format the caller picks.
package com.commandiron.wheel_picker_compose.core

enum class TimeFormat {
    HOUR_24,
    AM_PM,
}
