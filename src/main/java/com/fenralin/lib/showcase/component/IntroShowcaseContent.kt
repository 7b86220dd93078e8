/*
 * Internal composable that forwards the showcase targets, the outside-click dismissal flag and the
 * completion callback directly to ShowcaseContent.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable

@Composable
internal fun IntroShowcaseContent(
    targets: IntroShowcaseTargets,
    dismissOnClickOutside: Boolean,
    onShowCaseCompleted: () -> Unit
) {
    ShowcaseContent(
        targets,
        dismissOnClickOutside,
        onShowCaseCompleted
    )
}
