package com.amplitude.android.engagement.ui

import androidx.compose.runtime.State

/**
 * UI interface for text/OTP inputs to register themselves with the keyboard restore system.
 */
data class KeyboardRestoreHost(
    /** Called when a text/OTP input gains focus */
    val onTextInputFocusGained: (allowRestore: Boolean) -> Unit,
    /** The current restore trigger */
    val restoreTrigger: State<Int>,
    /** The field ID that should be restored */
    val focusedTextBlockId: State<String?>,
    /** Clears the restore signal */
    val clearRestoreTrigger: () -> Unit
)
