package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.amplitude.android.engagement.ui.theme.LocalNudgeTheme

// Placeholder label shown while no survey option is selected
@JvmField
val lambda_1: @Composable () -> Unit = {
    Text(text = "Select an option", style = LocalNudgeTheme.current.contentFont())
}
