/*
 * Public entry that renders ShowcaseContent and, on completion, routes the caller's callback
 * through the state's onShowCaseCompleted rather than calling it directly.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable

@Composable
fun ShowcaseContentSection(
    targets: IntroShowcaseTargets,
    dismissOnClickOutside: Boolean,
    state: IntroShowcaseState,
    onShowCaseCompleted: () -> Unit
) {
    ShowcaseContent(
        targets,
        dismissOnClickOutside,
        { state.onShowCaseCompleted(onShowCaseCompleted) }
    )
}
