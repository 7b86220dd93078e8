package com.cyrolix.bikeapp.ui.preferences

import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands a boolean preference's new value to its change handler.
internal fun booleanPreferenceChange(
    onChange: suspend (Boolean) -> Unit,
    newValue: Boolean
): suspend CoroutineScope.() -> Unit = {
    onChange(newValue)
}
