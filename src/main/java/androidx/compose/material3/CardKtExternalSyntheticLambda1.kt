/*
 * Captures the arguments of one of four composable calls so the runtime can run it again with a
 * composer: Card, LazyColumn, LazyRow or Button. Two constructors fill the same slots in different
 * orders, one for the list calls and one for the click-driven calls. invoke casts each slot to the
 * type the selected call expects. What a slot holds depends on kind, so the constructor used and
 * the kind passed must agree.
 */
package androidx.compose.material3

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.room.coroutines.FlowUtil

class CardKtExternalSyntheticLambda1 : Function2<Any?, Any?, Any> {
    /**
     * kind 0 selects Card, 1 LazyColumn and 2 LazyRow. Every other value selects Button.
     */
    val kind: Byte
    val modifier: Modifier
    val flag: Boolean
    /**
     * The generic slots hold different things per kind. stateOrAction is the list state or the
     * click action. valuesOrShape is the content padding or the shape. arg4 and arg5 are
     * arrangement and alignment, or colors and elevation. behaviorOrStroke is the fling behavior
     * or the border. effectOrArg7 is the overscroll effect, Card's interaction source or Button's
     * padding.
     */
    val stateOrAction: Any?
    val valuesOrShape: Any?
    val arg4: Any?
    val arg5: Any?
    val behaviorOrStroke: Any?
    val effectOrArg7: Any?
    val lambda: Function<*>?
    val changed: Int
    /**
     * Only the low 16 bits of changed1 survive. For example, 0x10003 becomes 3.
     */
    val bits: Short

    // LazyColumn / LazyRow
    constructor(
        modifier: Modifier,
        state: LazyListState,
        contentPadding: PaddingValues,
        arrangement: Any?,
        alignment: Any?,
        flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean,
        overscrollEffect: AndroidEdgeEffectOverscrollEffect?,
        content: Function1<*, *>,
        changed: Int,
        changed1: Int,
        kind: Byte,
    ) {
        // flag takes userScrollEnabled here, while the other constructor stores enabled in it.
        this.kind = kind
        this.modifier = modifier
        stateOrAction = state
        valuesOrShape = contentPadding
        arg4 = arrangement
        arg5 = alignment
        behaviorOrStroke = flingBehavior
        flag = userScrollEnabled
        effectOrArg7 = overscrollEffect
        lambda = content
        this.changed = changed
        bits = changed1.toShort()
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val c = p1 as GapComposer
        // Bit 0 of changed is set before Updater.updateChangedFlags. For example, 0x10 becomes
        // 0x11.
        val changed2 = Updater.updateChangedFlags(changed or 1)
        val bits = this.bits.toInt()
        when (kind.toInt()) {
            0 -> {
                // content is declared as a Function3 in the second constructor, but Card casts it
                // to ComposableLambdaImpl, so kind 0 works only with such an instance.
                Card(
                    stateOrAction as Function0<*>,
                    modifier,
                    flag,
                    valuesOrShape as Shape,
                    arg4 as CardColors,
                    arg5 as CardElevation,
                    behaviorOrStroke as BorderStroke?,
                    effectOrArg7 as MutableInteractionSourceImpl?,
                    lambda as ComposableLambdaImpl,
                    c,
                    changed2,
                    bits,
                )
            }
            1 -> {
                // The constructor accepts arrangement and alignment as Any?. A value that is not
                // an Arrangement.Vertical or an Alignment.Horizontal fails only at this cast.
                FlowUtil.LazyColumn(
                    modifier,
                    stateOrAction as LazyListState,
                    valuesOrShape as PaddingValues,
                    arg4 as Arrangement.Vertical,
                    arg5 as Alignment.Horizontal,
                    behaviorOrStroke as FlingBehavior,
                    flag,
                    effectOrArg7 as AndroidEdgeEffectOverscrollEffect?,
                    lambda as Function1<*, *>,
                    c,
                    changed2,
                    bits,
                )
            }
            2 -> {
                // LazyRow expects the opposite axes: an Arrangement.Horizontal and a
                // BiasAlignment.Vertical.
                FlowUtil.LazyRow(
                    modifier,
                    stateOrAction as LazyListState,
                    valuesOrShape as PaddingValues,
                    arg4 as Arrangement.Horizontal,
                    arg5 as BiasAlignment.Vertical,
                    behaviorOrStroke as FlingBehavior,
                    flag,
                    effectOrArg7 as AndroidEdgeEffectOverscrollEffect?,
                    lambda as Function1<*, *>,
                    c,
                    changed2,
                    bits,
                )
            }
            else -> {
                // Button reads effectOrArg7 as non-null PaddingValues, so for this kind the second
                // constructor must receive padding, not an interaction source or null.
                Button(
                    stateOrAction as Function0<*>,
                    modifier,
                    flag,
                    valuesOrShape as Shape,
                    arg4 as ButtonColors,
                    arg5 as ButtonElevation?,
                    behaviorOrStroke as BorderStroke?,
                    effectOrArg7 as PaddingValues,
                    lambda as Function3<*, *, *, *>,
                    c,
                    changed2,
                    bits,
                )
            }
        }
        return Unit
    }

    // Card / Button
    constructor(
        onClick: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: Any?,
        elevation: Any?,
        border: BorderStroke?,
        paddingOrInteractionSource: Any?,
        content: Function3<*, *, *, *>,
        changed: Int,
        changed1: Int,
        kind: Byte,
    ) {
        // Every val field is assigned exactly once, here as in the first constructor, but in a
        // different order of slots.
        this.kind = kind
        stateOrAction = onClick
        this.modifier = modifier
        flag = enabled
        valuesOrShape = shape
        arg4 = colors
        arg5 = elevation
        behaviorOrStroke = border
        effectOrArg7 = paddingOrInteractionSource
        lambda = content
        this.changed = changed
        bits = changed1.toShort()
    }
}
