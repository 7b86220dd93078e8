package com.fenralin.lib.showcase

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.fenralin.lib.showcase.component.IntroShowcaseState
import com.fenralin.lib.showcase.component.IntroShowcaseTargets
import com.fenralin.lib.showcase.component.ShowcasePopupContent
import com.fenralin.lib.showcase.component.ShowcaseStyle

/**
 * Lays out [content]; while [showIntroShowCase] is set, the targets it marks with
 * [IntroShowcaseScope.introShowCaseTarget] are shown one after another over a dimmed overlay, in
 * index order. [onShowCaseCompleted] runs once the last one is dismissed.
 */
@Composable
fun IntroShowcase(
    showIntroShowCase: Boolean,
    onShowCaseCompleted: () -> Unit,
    dismissOnClickOutside: Boolean = false,
    state: IntroShowcaseState = remember { IntroShowcaseState() },
    content: @Composable IntroShowcaseScope.() -> Unit,
) {
    val scope = remember(state) { IntroShowcaseScope(state) }
    scope.content()
    if (showIntroShowCase) {
        ShowcasePopupContent(state, dismissOnClickOutside, onShowCaseCompleted)
    }
}

class IntroShowcaseScope(private val state: IntroShowcaseState) {
    /** Marks this element as showcase target [index], explained by [content] beside it. */
    fun Modifier.introShowCaseTarget(
        index: Int,
        style: ShowcaseStyle = ShowcaseStyle.Default,
        content: @Composable BoxScope.() -> Unit,
    ): Modifier = onGloballyPositioned { state.targets[index] = IntroShowcaseTargets(index, it, style, content) }
}
