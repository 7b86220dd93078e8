/*
 * Composable pass-through that forwards the show flag, dismiss callback, localization and modifier
 * unchanged to ErrorSnackbar, so visibility and dismissal depend only on the caller's values.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.revenuecat.purchases.customercenter.CustomerCenterConfigData
import com.revenuecat.purchases.ui.revenuecatui.customercenter.views.ErrorSnackbar

@Composable
internal fun ErrorSnackbarContent(
    showError: Boolean,
    onDismiss: () -> Unit,
    localization: CustomerCenterConfigData.Localization,
    modifier: Modifier
) {
    ErrorSnackbar(
        showError,
        onDismiss,
        localization,
        modifier
    )
}
