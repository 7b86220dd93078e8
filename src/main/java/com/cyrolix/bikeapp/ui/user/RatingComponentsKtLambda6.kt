/*
 * Builds one of three composable bodies behind a single Function2 that Compose calls with a
 * composer and a changed-flags Int. The private primary constructor stores a variant tag plus a
 * Long, a Boolean and three untyped captures, and each public secondary constructor fixes the tag
 * and the slot order of its arguments. invoke switches on the tag and casts the captures back to
 * the types that constructor stored, so what a capture means depends on which constructor built
 * the instance. Variant 0 emits a feedback card as nested Box, Column and Row nodes, variant 1
 * provides a view configuration around a selection-handle lambda, and any other tag forwards to a
 * bottom-sheet wrapper.
 */
package com.cyrolix.bikeapp.ui.user

import android.view.ViewGroup
import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import coil.size.Dimension
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt

/**
 * Composable lambda shared by three call sites; [variant] selects the body:
 * 0 = feedback prompt card, 1 = selection handle with a provided view configuration,
 * anything else = bottom sheet wrapper.
 */
class RatingComponentsKtLambda6 private constructor(
    val variant: Int,
    val capturedLong: Long,
    val capturedFlag: Boolean,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Tag 0: color becomes capturedLong and is used as the card background, and showNever gates
     * the extra bottom button. The three callbacks are stored as first, second and third and read
     * back in that order as onNever, onLater and onWriteUs.
     */
    constructor(
        color: Long,
        showNever: Boolean,
        onNever: Function0<Unit>,
        onLater: Function0<Unit>,
        onWriteUs: Function0<Unit>
    ) : this(0, color, showNever, onNever, onLater, onWriteUs)

    /**
     * Tag 2 is stored, although invoke treats every tag other than 0 or 1 the same way. parent,
     * composeView and content become first, second and third. The changed argument is not stored;
     * invoke derives the flags it passes on.
     */
    constructor(
        parent: ViewGroup,
        composeView: ComposeView,
        content: ComposableLambdaImpl,
        longValue: Long,
        flag: Boolean,
        changed: Int
    ) : this(2, longValue, flag, parent, composeView, content)

    /**
     * Tag 1: longValue and flag are forwarded untouched to the selection-handle lambda. The
     * captures are stored as viewConfiguration, modifier and provider, in that order.
     */
    constructor(
        viewConfiguration: ViewConfiguration,
        longValue: Long,
        flag: Boolean,
        modifier: Modifier,
        provider: OffsetProvider
    ) : this(1, longValue, flag, viewConfiguration, modifier, provider)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (variant) {
            0 -> {
                val onNever = capturedFirst as Function0<Unit>
                val onLater = capturedSecond as Function0<Unit>
                val onWriteUs = capturedThird as Function0<Unit>
                val changedFlags = changed as Int
                val impl = composer as ComposerImpl
                // When the low two bits of changed equal 2, the caller reports no changed inputs
                // and shouldExecute may return false. skipToGroupEnd then keeps the previously
                // emitted card instead of rebuilding it.
                if (impl.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The card shape comes from the theme's shapes local, and the background
                    // paints capturedLong as the color within the medium shape.
                    val medium = (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
                    val companion = Modifier.Companion
                    val boxModifier = ImageKt.background_bw27NRU(companion, capturedLong, medium)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val boxKeyHash = impl.compositeKeyHashCode.hashCode()
                    val boxLocals = impl.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(impl, boxModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Every layout node follows the same sequence. Policy, key hash, locals and
                    // materialized modifier are computed first. The node is then created on first
                    // composition (inserting) or reused on recomposition. Finally policy, locals,
                    // key hash and modifier are written into it, and it stays open until its
                    // matching end(true).
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(impl, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(impl, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.init_impl(impl, boxKeyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(impl, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(impl, boxMaterialized, setModifier)

                    // The Column fills the width with 16 of horizontal and no vertical padding,
                    // and it centers its children horizontally.
                    val columnModifier = OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2
                    )
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, impl, 48)
                    val columnKeyHash = impl.compositeKeyHashCode.hashCode()
                    val columnLocals = impl.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(impl, columnModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(impl, columnLocals, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(columnKeyHash, impl, setKeyHash, impl, deactivatedAssertion)
                    Updater.set_impl(impl, columnMaterialized, setModifier)
                    // Column children in order are a 16 spacer, the 88-size tinted message icon,
                    // the title text, another 16 spacer, the button Row, the optional never button
                    // and a 12 bottom spacer.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))
                    val painter = Dimension.painterResource(R.drawable.message_text_outline, impl, 0)
                    val iconModifier = SizeKt.size_3ABfNKs(companion, 88.0f)
                    // The icon is tinted with the same theme value that the write-us button
                    // receives, so both follow the current surface.
                    val iconTint = CoreThemeKt.buttonTextColorForSurface(impl)
                    ImageKt.Image(
                        painter, null, iconModifier, null, null, 0.0f,
                        BlendModeColorFilter(iconTint, 5), impl, 440, 56
                    )
                    TextKt.Text_Nvy7gAk(
                        _Collections.stringResource(impl, R.string.smart_feedback_give_us_feedback),
                        companion, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        FeedUtilsKt.getMessageTextStyle(impl), impl, 48, 0, 131068
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))

                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The Row centers its content. Each button takes weight 0.5 with fill false,
                    // so the two buttons split the width left after the Space8 gap evenly.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Center, Alignment.Companion.Top, impl, 6)
                    val rowKeyHash = impl.compositeKeyHashCode.hashCode()
                    val rowLocals = impl.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(impl, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(impl, rowLocals, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, setKeyHash, impl, deactivatedAssertion)
                    Updater.set_impl(impl, rowMaterialized, setModifier)
                    val laterText = _Collections.stringResource(impl, R.string.rating_later)
                    val rowScope = RowScopeInstance
                    val laterModifier = rowScope.weight(companion, 0.5f, false)
                    val surfaceBackground = CoreThemeKt.LocalSurfaceBackground
                    // The later button receives the LocalSurfaceBackground color, while write-us
                    // receives buttonTextColorForSurface, which gives the two options different
                    // color values.
                    HtmlTextKt.ColorButton_zSi9XkE_2(
                        onLater, laterText, laterModifier, (impl.consume(surfaceBackground) as Color).value,
                        impl, 0, 48
                    )
                    HtmlTextKt.Space8(rowScope, impl)
                    HtmlTextKt.ColorButton_zSi9XkE_2(
                        onWriteUs,
                        _Collections.stringResource(impl, R.string.rating_write_us),
                        rowScope.weight(companion, 0.5f, false), CoreThemeKt.buttonTextColorForSurface(impl),
                        impl, 0, 48
                    )
                    // This closes the Row node, so everything emitted after it is a Column child
                    // again.
                    impl.end(true)
                    // The never button sits in a replace group with its own key, and the false
                    // branch opens and closes an empty group under a different key. Toggling
                    // capturedFlag between compositions therefore swaps whole groups instead of
                    // misaligning the slots that follow.
                    if (capturedFlag) {
                        impl.startReplaceGroup(-654714292)
                        // HorizontalAlignElement centers this single button within the Column, and
                        // it carries no weight because it is outside the Row.
                        HtmlTextKt.ColorButton_zSi9XkE_2(
                            onNever,
                            _Collections.stringResource(impl, R.string.rating_never),
                            HorizontalAlignElement(horizontal), (impl.consume(surfaceBackground) as Color).value,
                            impl, 0, 48
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-654328931)
                        impl.end(false)
                    }
                    impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 12.0f))
                    // The first end closes the Column and the second closes the Box, matching the
                    // two startReusableNode calls still open. Dropping either leaves the
                    // composer's group stack unbalanced.
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Captures are cast in the order the tag-1 constructor stored them; a different
                // order fails at these casts.
                val viewConfiguration = capturedFirst as ViewConfiguration
                val modifier = capturedSecond as Modifier
                val provider = capturedThird as OffsetProvider
                val changedFlags = changed as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // viewConfiguration is provided as LocalViewConfiguration only for the inner
                    // content. The inner lambda is remembered under a fixed key so its instance
                    // survives recomposition, and it receives capturedLong, capturedFlag, modifier
                    // and provider.
                    Updater.CompositionLocalProvider(
                        CompositionLocalsKt.LocalViewConfiguration.`defaultProvidedValue$runtime`(viewConfiguration),
                        Thread_jvmKt.rememberComposableLambda(
                            1260045569, impl,
                            `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda0`(
                                capturedLong, capturedFlag, modifier, provider
                            )
                        ),
                        impl, 56
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // The default branch covers tag 2 and every other tag. It ignores the incoming
                // changed value and passes flags from Updater.updateChangedFlags instead,
                // forwarding the three captures, the Long, the Boolean and the composer to
                // BottomSheetWrapper.
                val parent = capturedFirst as ViewGroup
                val composeView = capturedSecond as ComposeView
                val content = capturedThird as ComposableLambdaImpl
                val updateChangedFlags = Updater.updateChangedFlags(65)
                ViewUtils.BottomSheetWrapper_fWhpE4E(
                    parent, composeView, content, capturedLong, capturedFlag, composer as Composer, updateChangedFlags
                )
                return unit
            }
        }
    }
}
