package com.fenralin.lib.showcase.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.max
import kotlin.math.roundToInt

/** Colours of the overlay circle around a target and of the ring at the target. */
data class ShowcaseStyle(
    val backgroundColor: Color = Color.Black,
    val backgroundAlpha: Float = 0.9f,
    val targetCircleColor: Color = Color.White,
) {
    companion object {
        val Default = ShowcaseStyle()
    }
}

/** One marked element: where it is laid out, how it is drawn and what explains it. */
class IntroShowcaseTargets(
    val index: Int,
    val coordinates: LayoutCoordinates,
    val style: ShowcaseStyle = ShowcaseStyle.Default,
    val content: @Composable BoxScope.() -> Unit,
)

/** The marked targets and which of them is shown now (the lowest index not yet dismissed). */
class IntroShowcaseState(initialIndex: Int = 0) {
    val targets = mutableStateMapOf<Int, IntroShowcaseTargets>()
    var currentTargetIndex by mutableIntStateOf(initialIndex)

    val currentTarget: IntroShowcaseTargets?
        get() = targets.keys.filter { it >= currentTargetIndex }.minOrNull()?.let { targets[it] }

    /** Moves past the shown target; runs [onCompleted] when none is left. */
    fun onShowCaseCompleted(onCompleted: () -> Unit) {
        currentTargetIndex = (currentTarget?.index ?: currentTargetIndex) + 1
        if (currentTarget == null) onCompleted()
    }
}

@Composable
internal fun ShowcasePopup(state: IntroShowcaseState, dismissOnClickOutside: Boolean, onShowCaseCompleted: () -> Unit) {
    val target = state.currentTarget ?: return
    Popup(properties = PopupProperties(focusable = true), onDismissRequest = { if (dismissOnClickOutside) state.onShowCaseCompleted(onShowCaseCompleted) }) {
        ShowcaseContentSection(target, dismissOnClickOutside, state, onShowCaseCompleted)
    }
}

/**
 * Dims the screen except a circle around the target, with a ring pulsing out of it, and shows the
 * target's text beside it. A tap on the target (or anywhere, with [dismissOnClickOutside]) ends it.
 */
@Composable
internal fun ShowcaseContent(targets: IntroShowcaseTargets, dismissOnClickOutside: Boolean, onShowcaseCompleted: () -> Unit) {
    val targetRect = targets.coordinates.boundsInRoot()
    val targetRadius = max(targetRect.width, targetRect.height) / 2f + 16f
    val outerAnimatable = remember(targets) { Animatable(0.6f) }
    val ripple = remember(targets) { Animatable(0f) }
    val outerOffset = remember(targets) { mutableStateOf(targetRect.center) }
    val outerRadius = remember(targets) { mutableFloatStateOf(targetRadius * 2f) }
    LaunchedEffect(targets) { outerAnimatable.animateTo(1f, tween(500)) }
    LaunchedEffect(targets) { ripple.animateTo(1f, infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Restart)) }
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(targets) {
                detectTapGestures { tap ->
                    if (dismissOnClickOutside || targetRect.inflate(targetRadius - targetRect.width / 2f).contains(tap)) onShowcaseCompleted()
                }
            },
    ) {
        Canvas(Modifier.fillMaxSize().graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)) {
            val maxDimension = max(targetRect.width, targetRect.height).roundToInt()
            TargetDrawer(targets, outerAnimatable, arrayListOf(ripple.value * 0.25f), targetRadius, targetRect, outerOffset, outerRadius, maxDimension)(this)
        }
        ShowCaseTextContent(targets, targetRect, targetRadius) { text ->
            // The overlay circle grows to take in the text as well as the target.
            val textRect = text.boundsInRoot()
            val bounds = Rect(
                minOf(targetRect.left, textRect.left), minOf(targetRect.top, textRect.top),
                maxOf(targetRect.right, textRect.right), maxOf(targetRect.bottom, textRect.bottom),
            )
            outerOffset.value = bounds.center
            outerRadius.floatValue = max(bounds.width, bounds.height) / 2f + targetRadius
        }
    }
}

/** Places the target's text below the target, or above it when the target sits in the lower half. */
@Composable
internal fun ShowCaseText(targets: IntroShowcaseTargets, boundsInParent: Rect, targetRadius: Float, getContentPosition: (LayoutCoordinates) -> Unit) {
    var textHeight by remember(targets) { mutableIntStateOf(0) }
    val below = boundsInParent.center.y < (targets.coordinates.findRootCoordinates().size.height / 2f)
    val y = if (below) boundsInParent.center.y + targetRadius else boundsInParent.center.y - targetRadius - textHeight
    Box(
        Modifier
            .offset { IntOffset(0, y.roundToInt()) }
            .onGloballyPositioned { textHeight = it.size.height; getContentPosition(it) },
        content = targets.content,
    )
}
