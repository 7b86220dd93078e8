/*
 * Public composable that forwards the state, the outside-click dismissal flag and the completion
 * callback unchanged to ShowcasePopup.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable

@Composable
fun ShowcasePopupContent(
    state: IntroShowcaseState,
    dismissOnClickOutside: Boolean,
    onShowCaseCompleted: () -> Unit
) {
    ShowcasePopup(
        state,
        dismissOnClickOutside,
        onShowCaseCompleted
    )
}
