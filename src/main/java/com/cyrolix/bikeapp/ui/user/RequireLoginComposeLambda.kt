/*
 * Holds one of two composable bodies behind a single Function2 that takes the composer and the
 * changed flags, and classId chooses which body runs. Each secondary constructor fixes classId,
 * and invoke casts first, second and function back to the types that constructor took. Branch 0
 * emits a centered column holding AccountAuthLogo and then calls
 * AuthMethodPickerSheetContent_pU6N4AM. The other branch forwards to HomeHeaderBackdrop_AjpBEmI.
 * Both branches return Unit.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import io.ktor.http.AsciiBitSet
import kotlin.uuid.UuidKt

/**
 * The primary constructor is private, so classId can only ever be 0 or 1, as set by the
 * constructors below.
 */
class RequireLoginComposeLambda private constructor(
    private val classId: Int,
    private val dp: Float,
    private val first: Any?,
    private val second: Any?,
    private val function: Function<*>,
) : Function2<Any?, Any?, Any?> {

    // The trailing int is accepted but not used
    constructor(
        dp: Float,
        first: AsciiBitSet.Companion,
        second: AsciiBitSet.Companion,
        function: Function0<*>,
        unusedFlags: Int,
    ) : this(1, dp, first, second, function)

    /**
     * Stores classId 0 with list as first and type as second, which is the order branch 0 casts
     * them back in.
     */
    constructor(
        list: List<*>,
        type: IntroSignupConsentsType,
        function: Function1<*, *>,
        dp: Float,
    ) : this(0, dp, list, type, function)

    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        val unit = Unit
        when (this.classId) {
            0 -> {
                val list = this.first as List<*>
                val consentsType = this.second as IntroSignupConsentsType
                val onClick = this.function as Function1<*, *>
                val composer = p0 as GapComposer
                val changedFlags = p1 as Int
                // The first argument is true unless the low two bits of changedFlags equal 2. For
                // example, 6 and 3 is 2, so the result is false, while 3 gives true. Bit 0 is
                // passed as the second argument. When the composer declines, the else branch skips
                // the group.
                if (composer.shouldExecute(changedFlags and 0x3 != 0x2, changedFlags and 1)) {
                    val fillModifier = LayoutWeightElement(1f, true).fillMaxWidth(1f)
                    composer.consume(LocalBikeAppDimensions)
                    composer.consume(LocalBikeAppDimensions)
                    val paddedModifier = fillModifier.padding(
                        horizontal = Dp(16f),
                        vertical = Dp(16f)
                    )
                    val columnMeasurePolicy = columnMeasurePolicy(
                        Arrangement.Center,
                        Alignment.CenterHorizontally,
                        composer,
                        0x36
                    )
                    // The key hash, the local scope and the resolved modifier are captured before
                    // the node starts, and the updaters below then write them into it.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localScope = composer.currentCompositionLocalScope()
                    val resolvedModifier = composer.materializeModifier(paddedModifier)
                    // Reuses the existing layout node on recomposition and creates one only while
                    // the composer is inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Companion.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and key hash are written before reconcile_impl,
                    // and the modifier is written after it.
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        columnMeasurePolicy,
                        ComposeUiNode.Companion.SetMeasurePolicy
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        localScope,
                        ComposeUiNode.Companion.SetResolvedCompositionLocals
                    )
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        keyHash,
                        ComposeUiNode.Companion.SetCompositeKeyHash
                    )
                    androidx.compose.runtime.Updater.reconcile_impl(composer)
                    androidx.compose.runtime.Updater.set_impl(
                        composer,
                        resolvedModifier,
                        ComposeUiNode.Companion.SetModifier
                    )
                    FeedUtilsKt.AccountAuthLogo(0, 1, composer, null)
                    // Closes the column node, so the column holds only the logo and the sheet
                    // content below is emitted after it, not inside it.
                    composer.end(true)
                    // The same dp value is used twice: as the sheet content's bottom padding and
                    // as a separate argument to it.
                    val footerDp: Float = this.dp
                    FeedUtilsKt.AuthMethodPickerSheetContent_pU6N4AM(
                        list,
                        null,
                        consentsType,
                        onClick,
                        PaddingValues(bottom = Dp(footerDp)),
                        null,
                        false,
                        false,
                        false,
                        footerDp,
                        null,
                        null,
                        FeedUtilsKt.`_lambda$_864794008`,
                        null,
                        composer,
                        0x180030,
                        0x180,
                        0x2ca0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                // This branch runs for classId 1, the only other value the constructors can store.
                val firstCompanion = this.first as AsciiBitSet.Companion
                val secondCompanion = this.second as AsciiBitSet.Companion
                val onAction = this.function as Function0<*>
                val composer = p0 as GapComposer
                // Builds fresh changed flags from 1 instead of using p1, which this branch never
                // reads.
                val changed = updateChangedFlags(1)
                UuidKt.HomeHeaderBackdrop_AjpBEmI(
                    this.dp,
                    firstCompanion,
                    secondCompanion,
                    onAction,
                    composer,
                    changed
                )
                return unit
            }
        }
    }
}
