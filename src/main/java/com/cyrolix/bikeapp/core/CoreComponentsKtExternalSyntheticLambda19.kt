/*
 * Packs one of three composable calls into a single Function2 object, chosen by classId and fed by
 * one shared long plus two untyped argument slots. Each public constructor fixes classId and
 * decides what goes into longValue, first and second, and invoke casts the slots back to the types
 * that constructor stored. Branch 0 emits a full-width shaped box node around the caller's
 * content, branch 1 draws a cursor handle, and the remaining id shows a refresh container.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt
import kotlin.time.Clock

/**
 * The primary constructor is private, so classId only takes the values 0, 1 or 2 set by the three
 * constructors below, and the casts in invoke always match what was stored.
 */
class CoreComponentsKtExternalSyntheticLambda19 private constructor(
    @JvmField val classId: Int,
    @JvmField val longValue: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Composer, Int, Unit> {

    constructor(color: Long, shape: RoundedCornerShape, content: Function2<*, *, *>) :
        this(0, color, shape, content)

    /**
     * Builds branch 2, which keeps value in longValue, clock in first and content in second.
     */
    constructor(value: Long, clock: Clock, content: ComposableLambdaImpl, changedFlags: Int) :
        this(2, value, clock, content)

    /**
     * Builds branch 1; the color is kept in longValue even though it is listed last, while
     * offsetProvider and modifier fill the two slots.
     */
    constructor(offsetProvider: OffsetProvider, modifier: Modifier, color: Long, changedFlags: Int) :
        this(1, color, offsetProvider, modifier)

    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val shape = first as RoundedCornerShape
                val content = second as Function2<*, *, *>
                val impl = composer as ComposerImpl
                // Emits the box only when shouldExecute allows it for the low bits of changed;
                // otherwise skipToGroupEnd jumps past the whole group.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Full-width box with the shape's background, clipped to the shape
                    val modifier = SizeKt.fillMaxWidth(
                        BlurKt.clip(ImageKt.background_bw27NRU(Modifier, longValue, shape), shape),
                        1.0f
                    )
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ZIndexModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node is created on first composition, while inserting, and reused
                    // afterwards; the setters below act on that current node, so this step must
                    // come first.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(impl, modifier1, ComposeUiNode.SetModifier)
                    `Key$$ExternalSyntheticOutline0`.m(0, content, impl, true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val offsetProvider = first as OffsetProvider
                val modifier = second as Modifier
                val updateChangedFlags = Updater.updateChangedFlags(1)
                AndroidCursorHandle_androidKt.CursorHandle_USBMPiE(
                    offsetProvider, modifier, longValue, composer, updateChangedFlags
                )
            }
            else -> {
                val clock = first as Clock
                val content = second as ComposableLambdaImpl
                // Unlike the other branches, this one derives its flags from 385 rather than 1,
                // and it still ignores the incoming changed value.
                val updateChangedFlags = Updater.updateChangedFlags(385)
                GroupRideComponentsKt.RefreshContainer_bz6L7rs(longValue, clock, content, composer, updateChangedFlags)
            }
        }
    }
}
