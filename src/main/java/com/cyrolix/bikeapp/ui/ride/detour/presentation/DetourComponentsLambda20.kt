/*
 * Lays out the detour screen body inside the caller's column: a close toolbar, then a full-size
 * box holding a scrolling column and, when input is present, a search button pinned to the box's
 * bottom. The box, the column and the button box are emitted by hand as layout nodes. Each is
 * opened with startReusableNode, given its measure policy, composition locals, key hash and
 * modifier, and closed with end(true), so these opens and ends must stay paired. Inside the column
 * a weighted spacer, an optional call-to-action text for the Filling state and a surface sheet
 * share the height. The sheet's content comes from GroupRideFragmentLambda31 with input, state and
 * five callbacks.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragmentLambda31
import kotlin.random.RandomKt

/** Body of the detour base screen: toolbar, scrollable sheet and optional search button. */
class DetourComponentsLambda20(
    val onClose: Function0<Unit>,
    val values: PaddingValues,
    val input: AvoidSegmentInput?,
    val state: DetourState,
    val onSearchChanged: Function1<Any?, Unit>,
    val onTextChanged: Function1<Any?, Unit>,
    val onSearchClick: Function0<Unit>,
    val onAction1: Function1<Any?, Unit>,
    val onAction2: Function1<Any?, Unit>,
    val onSearch: Function0<Unit>,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val shouldRun = (changed and 0x11) != 16
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(shouldRun, changed and 1)) {
            HtmlTextKt.CloseToolbar("", onClose, false, impl, 390, 0)
            // Horizontal padding is derived from values, and the display cutout insets are added
            // on top of it; the resulting insetsModifier is reused for both the sheet and the
            // search button.
            val horizontal = PaddingValuesHorizontal(values, 1)
            val companion = Modifier.Companion
            val modifier = OffsetKt.padding(companion, horizontal)
            val viewMap = WindowInsetsHolder.viewMap
            val displayCutout = FlowRowOverflow.current(impl).displayCutout
            val horizontalSides = OffsetKt.Horizontal
            val insetsModifier = OffsetKt.padding(
                modifier,
                OffsetKt.asPaddingValues(LimitInsets(displayCutout, 15), impl),
            )
            // The outer box fills all available space and aligns children to the top start; the
            // button box later places itself with BottomCenter instead.
            val element = SizeKt.FillWholeMaxSize
            val alignment = Alignment.TopStart
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val map = impl.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(impl, element)
            val constructor = ComposeUiNode.Companion.Constructor
            // On first composition a fresh node is created; on recomposition the existing node is
            // reused, and the Updater calls below write only the properties that changed.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(impl, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(impl, map, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.init_impl(impl, hashCode, setKeyHash)
            val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(impl, applyOnDeactivated)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(impl, boxModifier, setModifier)

            // The column fills the box, shrinks above the on-screen keyboard through imePadding
            // and scrolls vertically with a remembered scroll state, so the sheet stays reachable
            // when it is taller than the screen.
            val scrollModifier = ImageKt.`scroll$default`(
                OffsetKt.imePadding(SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(companion, 1.0f), 1.0f)),
                ImageKt.rememberScrollState(impl),
                true,
            )
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, impl, 0)
            val columnHashCode = impl.compositeKeyHashCode.hashCode()
            val columnMap = impl.currentCompositionLocalScope()
            val columnModifier = ZIndexModifierKt.materializeModifier(impl, scrollModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, columnPolicy, setMeasurePolicy)
            Updater.set_impl(impl, columnMap, setLocals)
            `IntIntPair$$ExternalSyntheticOutline0`.m(columnHashCode, impl, setKeyHash, impl, applyOnDeactivated)
            Updater.set_impl(impl, columnModifier, setModifier)
            if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A filling weight-1 spacer takes the leftover height above the sheet, pushing the
            // sheet to the bottom when the content is short.
            OffsetKt.Spacer(impl, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
            // In the Filling state a call-to-action text sits between two equal weighted spacers,
            // which split the free height and so center it above the sheet. Other states open and
            // close an empty group under a different key, which keeps the slot layout consistent
            // whichever branch runs.
            if (state is DetourState.Filling) {
                impl.startReplaceGroup(67361535)
                val text = _Collections.stringResource(impl, R.string.detour_call_to_action)
                val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(impl)
                // The theme body style is copied with two sizes overridden, to 32 sp and 42 sp.
                val style = TextStyle.`copy_p1EtxEg$default`(
                    impl.consume(CoreThemeKt.LocalBikeAppTextStyles).body,
                    0L, RandomKt.getSp(32), null, null, 0L, RandomKt.getSp(42), null, null, 0, 16646141,
                )
                // The text gets 32 dp horizontal and 8 dp vertical padding, plus padding derived
                // from values and the cutout insets.
                val textModifier = OffsetKt.padding(
                    OffsetKt.padding_VpY3zN4(companion, 32.0f, 8.0f),
                    PaddingValuesHorizontal(values, 0),
                )
                val textDisplayCutout = FlowRowOverflow.current(impl).displayCutout
                TextKt.Text_Nvy7gAk(
                    text,
                    OffsetKt.padding(textModifier, OffsetKt.asPaddingValues(LimitInsets(textDisplayCutout, 15), impl)),
                    primaryTextColorForSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, impl, 0, 0, 131064,
                )
                if (!(1.0f > 0.0)) {
                    InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                OffsetKt.Spacer(impl, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
                impl.end(false)
            } else {
                impl.startReplaceGroup(67990990)
                impl.end(false)
            }
            // The sheet spans the full width inside the horizontal and cutout insets and keeps 8
            // dp clear below it.
            val sheetModifier = OffsetKt.`padding_qDBjuR0$default`(
                SizeKt.fillMaxWidth(companion, 1.0f).then(insetsModifier),
                0.0f, 0.0f, 0.0f, 8.0f, 7,
            )
            val local = CoreThemeKt.LocalBikeAppColors
            val cardSheet = impl.consume(local).cardSheet
            val sheetTop = impl.consume(CoreThemeKt.LocalBikeAppShapes).sheetTop
            impl.consume(CoreThemeKt.LocalBikeAppDimensions)
            // Children of the sheet are spaced 12 dp apart, and its content lambda is remembered
            // under a fixed key so that it survives recomposition.
            HtmlTextKt.SurfaceColumn_FU0evQE(
                sheetModifier, sheetTop, cardSheet,
                Arrangement.SpacedAligned(12.0f, true, `Updater$$ExternalSyntheticLambda0`(2)),
                null,
                rememberComposableLambda(
                    1910791761, impl,
                    GroupRideFragmentLambda31(input, state, onSearchChanged, onTextChanged, onSearchClick, onAction1, onAction2),
                ),
                impl, 196608, 16,
            )
            // Closes the scrolling column node; anything emitted after this belongs to the outer
            // box.
            impl.end(true)
            // The search button exists only once an input is set. It sits in its own box aligned
            // to the bottom center of the outer box, so it floats over the column instead of
            // scrolling with it.
            if (input != null) {
                impl.startReplaceGroup(-117651024)
                val buttonPadding = OffsetKt.`padding_qDBjuR0$default`(insetsModifier, 0.0f, 0.0f, 0.0f, 8.0f, 7)
                val bottomCenter = Alignment.BottomCenter
                val buttonBoxModifier = BoxScopeInstance.align(buttonPadding, bottomCenter)
                val buttonPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                val buttonHashCode = impl.compositeKeyHashCode.hashCode()
                val buttonMap = impl.currentCompositionLocalScope()
                val materializedButtonModifier = ZIndexModifierKt.materializeModifier(impl, buttonBoxModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                Updater.set_impl(impl, buttonPolicy, setMeasurePolicy)
                Updater.set_impl(impl, buttonMap, setLocals)
                `IntIntPair$$ExternalSyntheticOutline0`.m(buttonHashCode, impl, setKeyHash, impl, applyOnDeactivated)
                Updater.set_impl(impl, materializedButtonModifier, setModifier)
                val searchText = _Collections.stringResource(impl, R.string.detour_search_action)
                val buttonModifier = SizeKt.`requiredWidthIn_VpY3zN4$default`()
                val primary = impl.consume(local).primary
                // The button receives the theme's primary colour and onSearch as its action.
                HtmlTextKt.MainButton_uDo3WH8(onSearch, searchText, buttonModifier, primary, false, impl, 384, 16)
                // The first end closes the button box node, the second closes its replace group.
                impl.end(true)
                impl.end(false)
            } else {
                impl.startReplaceGroup(-117059048)
                impl.end(false)
            }
            // Closes the outer box node opened before the column.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
