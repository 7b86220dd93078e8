/*
 * Packs three composable calls into one Function2 object: a shaped full-width box around caller
 * content, a legend card, and a feedback prompt card with close, no and yes actions. The
 * constructors pick classId and place one Long plus three untyped values into longValue, first,
 * second and third, which invoke casts back per branch. The prompt branch builds its node tree by
 * hand. Each startReusableNode is followed by create-or-reuse, the node's property setters, its
 * children and a matching end(true), so the nesting depends strictly on call order.
 */
package com.cyrolix.bikeapp.core

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import coil.size.Dimension
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.user.FeedUtilsKt
import kotlin.ranges.RangesKt
import kotlinx.collections.immutable.ImmutableList

/**
 * The private primary constructor keeps classId at 0, 1 or 2, so the else branch in invoke is
 * reached only for 2.
 */
class CoreComponentsKtExternalSyntheticLambda20 private constructor(
    @JvmField val classId: Int,
    @JvmField val longValue: Long,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Branch 0 stores contentArgument in third, and invoke later hands it to content as the first
     * argument.
     */
    constructor(color: Long, shape: Shape, content: ComposableLambdaImpl, contentArgument: Any?) :
        this(0, color, shape, content, contentArgument)

    constructor(color: Long, onClose: Function0<*>, onNo: Function0<*>, onYes: Function0<*>) :
        this(2, color, onClose, onNo, onYes)

    /**
     * Branch 1 puts color in longValue, and title, items and modifier fill first to third in that
     * order.
     */
    constructor(title: String, items: ImmutableList<*>, modifier: Modifier, color: Long, changedFlags: Int) :
        this(1, color, title, items, modifier)

    override fun invoke(composer: Composer, changed: Int) {
        // The Modifier companion is the empty start of every modifier chain below.
        val companion = Modifier
        when (classId) {
            0 -> {
                val shape = first as Shape
                val content = second as ComposableLambdaImpl
                val impl = composer as ComposerImpl
                // Emits only when shouldExecute allows it for the low bits of changed; otherwise
                // skipToGroupEnd jumps past the group.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Background of longValue in the given shape, clipped to that same shape and
                    // stretched to full width.
                    val modifier = SizeKt.fillMaxWidth(
                        BlurKt.clip(ImageKt.background_bw27NRU(companion, longValue, shape), shape),
                        1.0f
                    )
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ZIndexModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Creates the node while inserting and reuses the existing one on
                    // recomposition; the property setters that follow apply to this current node.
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
                    // Content receives the stored third value and a changed value of 0, and it
                    // composes inside the box node.
                    content.invoke(third, impl, 0)
                    // Closes the node opened by startReusableNode; without this call, any later
                    // siblings would end up nested inside this box.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val title = first as String
                val items = second as ImmutableList<*>
                val modifier = third as Modifier
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // Forwards the card arguments with flags from the constant 1; the incoming changed
                // value is not used.
                RangesKt.LegendCard_ww6aTOc(title, items, modifier, longValue, composer, updateChangedFlags)
            }
            else -> {
                // The callbacks are only passed on: onClose goes to the close icon, and onNo and
                // onYes go to the two buttons.
                val onClose = first as Function0<*>
                val onNo = second as Function0<*>
                val onYes = third as Function0<*>
                val impl = composer as ComposerImpl
                // Builds a card with a header, a question text and two buttons, or skips the whole
                // group when shouldExecute returns false.
                if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Outer box with the card background
                    val modifier = ImageKt.background_bw27NRU(
                        companion,
                        longValue,
                        (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).medium
                    )
                    // The same TopStart alignment is reused for the header box further down.
                    val alignment = Alignment.TopStart
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val map = impl.currentCompositionLocalScope()
                    val modifier1 = ZIndexModifierKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    // The setter keys are kept in locals so that the nested nodes below can reuse
                    // them.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(impl, policy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(impl, map, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.init_impl(impl, hashCode, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(impl, deactivatedAssertion)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(impl, modifier1, setModifier)

                    // Centered column
                    val modifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val horizontal = Alignment.CenterHorizontally
                    // Children stack from the top and are centered horizontally across the
                    // full-width column.
                    val policy1 = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, impl, 48)
                    val hashCode1 = impl.compositeKeyHashCode.hashCode()
                    val map1 = impl.currentCompositionLocalScope()
                    val modifier3 = ZIndexModifierKt.materializeModifier(impl, modifier2)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, policy1, setMeasurePolicy)
                    Updater.set_impl(impl, map1, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode1, impl, setKeyHash, impl, deactivatedAssertion)
                    Updater.set_impl(impl, modifier3, setModifier)

                    // Header box with the close button and the animation
                    val modifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val policy2 = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val hashCode2 = impl.compositeKeyHashCode.hashCode()
                    val map2 = impl.currentCompositionLocalScope()
                    val modifier5 = ZIndexModifierKt.materializeModifier(impl, modifier4)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, policy2, setMeasurePolicy)
                    Updater.set_impl(impl, map2, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode2, impl, setKeyHash, impl, deactivatedAssertion)
                    Updater.set_impl(impl, modifier5, setModifier)
                    // The close icon comes from a drawable and takes its content description from
                    // a string resource.
                    val painter = Dimension.painterResource(R.drawable.close_material_24, impl, 0)
                    val closeDescription = _Collections.stringResource(impl, R.string.close)
                    val topEnd = Alignment.TopEnd
                    val boxScope = BoxScopeInstance
                    // The chain aligns the icon to the header's top end and gives it zIndex 1, so
                    // it draws above the animation added later in the same box. It is a 48 dp
                    // square clipped to a circle, and 8 dp of padding leave 32 dp for the
                    // clickable area and the icon. Clicking calls onClose.
                    val closeModifier = ImageKt.`clickable_oSLSa3U$default`(
                        OffsetKt.`offset_VpY3zN4$default`(
                            OffsetKt.padding_3ABfNKs(
                                BlurKt.clip(
                                    SizeKt.size_3ABfNKs(
                                        ZIndexModifierKt.zIndex(boxScope.align(companion, topEnd), 1.0f),
                                        48.0f
                                    ),
                                    RoundedCornerShapeKt.CircleShape
                                ),
                                8.0f
                            ),
                            0.0f, 0.0f, 3
                        ),
                        false, null, null, onClose, 15
                    )
                    val interactiveIconColorForSurface = CoreThemeKt.interactiveIconColorForSurface(impl)
                    // The icon is tinted with the surface's interactive icon color through a blend
                    // mode color filter.
                    ImageKt.Image(
                        painter, closeDescription, closeModifier, null, null, 0.0f,
                        BlendModeColorFilter(interactiveIconColorForSurface, 5), impl, 8, 56
                    )
                    val keyPath = arrayOf("Rectangle 6 Copy", "*", "*")
                    // The question animation from the raw resource sits at the top center with 16
                    // dp of top padding, and keyPath with its wildcard entries is passed along
                    // with it.
                    FeedUtilsKt.RatingAnimation(
                        R.raw.question,
                        OffsetKt.`padding_qDBjuR0$default`(
                            boxScope.align(companion, Alignment.TopCenter), 0.0f, 16.0f, 0.0f, 0.0f, 13
                        ),
                        keyPath, impl, 0, 0
                    )
                    // Closes the header box, so the spacer and text that follow are children of
                    // the column.
                    impl.end(true)

                    // A 16 dp spacer separates the header from the question text.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))
                    val satisfiedText = _Collections.stringResource(impl, R.string.smart_feedback_satisfied)
                    val dimensionsLocal = CoreThemeKt.LocalBikeAppDimensions
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    // The question text uses the message style with 16 dp of horizontal padding
                    // and default values for every other text parameter.
                    TextKt.Text_Nvy7gAk(
                        satisfiedText, OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        FeedUtilsKt.getMessageTextStyle(impl), impl, 0, 0, 131068
                    )
                    // This gap matches the 16 dp one above, so the question sits between equal
                    // spaces.
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 16.0f))

                    // Row with the "no" and "yes" buttons
                    val modifier7 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // SpaceEvenly spreads the two buttons across the full-width row with equal
                    // gaps.
                    val policy3 = RowKt.rowMeasurePolicy(OffsetKt.SpaceEvenly_2, Alignment.Top, impl, 6)
                    val hashCode3 = impl.compositeKeyHashCode.hashCode()
                    val map3 = impl.currentCompositionLocalScope()
                    val modifier8 = ZIndexModifierKt.materializeModifier(impl, modifier7)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set_impl(impl, policy3, setMeasurePolicy)
                    Updater.set_impl(impl, map3, setLocals)
                    `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode3, impl, setKeyHash, impl, deactivatedAssertion)
                    Updater.set_impl(impl, modifier8, setModifier)
                    val noText = _Collections.stringResource(impl, R.string.no)
                    // Each button gets a minimum width of 96 dp and no fixed maximum.
                    val modifier9 = SizeKt.`widthIn_VpY3zN4$default`(companion, 96.0f, 0.0f, 2)
                    val colorsLocal = CoreThemeKt.LocalBikeAppColors
                    // Both buttons share the theme's container color, and onNo and onYes are wired
                    // to their matching labels.
                    HtmlTextKt.ColorButton_zSi9XkE_2(
                        onNo, noText, modifier9,
                        (impl.consume(colorsLocal) as BikeAppColors).container, impl, 384, 48
                    )
                    HtmlTextKt.ColorButton_zSi9XkE_2(
                        onYes, _Collections.stringResource(impl, R.string.yes),
                        SizeKt.`widthIn_VpY3zN4$default`(companion, 96.0f, 0.0f, 2),
                        (impl.consume(colorsLocal) as BikeAppColors).container, impl, 384, 48
                    )
                    // Closes the row; the 12 dp spacer after it is the column's last child.
                    impl.end(true)
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 12.0f))
                    // Closes the column, then the outer box, so all four node openings in this
                    // branch are matched.
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
