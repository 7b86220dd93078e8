/*
 * Holds one shared KeyboardRestoreHost whose callbacks do nothing and whose states start at 0 and
 * null, exposed as a static field.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.mutableStateOf

abstract class NoOpKeyboardRestoreHost {
    companion object {
        @JvmField
        val value =
            KeyboardRestoreHost(
                { _: Boolean -> },
                mutableStateOf(0),
                mutableStateOf(null),
                { },
            )
    }
}
