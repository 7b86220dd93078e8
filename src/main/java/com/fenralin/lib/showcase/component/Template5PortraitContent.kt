/*
 * Public wrapper that exposes the paywall library's Template5PortraitContent under the same name
 * and forwards the loaded legacy state, view model and full-screen flag unchanged; the import
 * alias avoids the name clash.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallViewModel
import com.revenuecat.purchases.ui.revenuecatui.templates.Template5PortraitContent as PaywallTemplate5PortraitContent

@Composable
fun Template5PortraitContent(
    state: PaywallState.Loaded.Legacy,
    viewModel: PaywallViewModel,
    isFullScreen: Boolean
) {
    PaywallTemplate5PortraitContent(
        state,
        viewModel,
        isFullScreen
    )
}
