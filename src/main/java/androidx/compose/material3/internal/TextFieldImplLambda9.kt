/*
 * Supplies the bodies of several three-argument lambdas from one class, with classId choosing
 * which body runs and function supplying a value or click action. Case 0 is a measure-and-layout
 * block that bounds a child's height by a Dp read from function. Cases 1 through 11 are composable
 * bodies that receive a scope or flag, a Composer and a change-bit int. They use the Composer
 * directly to emit nodes, cache values in slots, skip when inputs are unchanged, and read theme
 * values from composition locals. The shared pattern is: check the change bits, ask shouldExecute,
 * then emit content or call skipToGroupEnd.
 */
package androidx.compose.material3.internal

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.RippleKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.Dp
import coil3.compose.ConstraintsSizeResolverLambda0
import coil3.util.IntPair
import com.airbnb.lottie.L
import com.fenralin.lib.showcase.IntroShowcaseScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.ride.choice.MapMatchedRouteCardKt
import com.cyrolix.bikeapp.ui.ride.choice.ingress.RoutePlanDetailScreenKt
import com.cyrolix.bikeapp.ui.ride.stats.PlanMetricComponentLambda0
import com.cyrolix.bikeapp.ui.user.license.`ComposableSingletons$LicensesScreenKt`
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt
import kotlin.collections.EmptyMap
import kotlin.jdk7.AutoCloseableKt
import kotlin.random.RandomKt
import okhttp3.HandshakeLambda0

// One class serving several lambdas; classId selects which body runs.
class TextFieldImplLambda9(
    val classId: Int,
    val function: () -> Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments are untyped and each branch casts them to the types it expects, so a
     * classId paired with the wrong argument types fails with a ClassCastException. The return
     * value is a layout result for case 0 and Unit for every other case.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        // Composer.Companion.Empty marks a remembered slot that has never been written, so
        // comparing rememberedValue() with it by identity tells first composition apart from later
        // ones.
        val policy = Composer.Companion.Empty
        // Any classId outside 0 to 10, including negative values, falls through to the down-vote
        // branch at the end.
        return when (classId) {
            0 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // In this branch function must return a Dp, and the cast fails on any other type.
                val value = (function() as Dp).value
                val constraintsValue = constraints.value
                // Height is fixed to the supplied Dp when it is specified, clamped to the constraints.
                val constrainedHeight = ConstraintsKt.constrainHeight_K40F9xA(
                    if (!Dp.equals_impl0(value, Float.NaN)) scope.roundToPx_0680j_4(value) else 0,
                    constraintsValue,
                )
                // The clamped height is passed in the min-height position of the copied
                // constraints. For example, 48 dp at density 2 is 96 px; with constraints allowing
                // 0 to 80 px of height it is clamped to 80, so the child is measured with a
                // minimum height of 80.
                val placeable = measurable.measure_BRTryo0(
                    Constraints.`copy_Zbe2FdA$default`(constraints.value, 0, 0, constrainedHeight, 0, 11)
                )
                val width = placeable.width
                val height = placeable.height
                // The layout reports the placeable's measured size, not the incoming constraints,
                // so the parent sees whatever size the child chose within the new bounds.
                val placementBlock = ConstraintsSizeResolverLambda0(placeable, 14)
                scope.layout(width, height, EmptyMap, placementBlock)
            }
            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // The change-bit int is cast but never read, so this body has no skip check and
                // runs on every recomposition.
                p3 as Int
                // A top-aligned, start-aligned column policy is built here because the node below
                // is emitted by hand instead of through a Column call.
                val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                val impl = composer as ComposerImpl
                val hashCode = impl.compositeKeyHashCode.hashCode()
                val localMap = impl.currentCompositionLocalScope()
                val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                val constructor = ComposeUiNode.Companion.Constructor
                // The node is created only while the composer is inserting new content; otherwise
                // the existing node is reused. The setters that follow then update that node.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(constructor)
                } else {
                    impl.useNode()
                }
                AnchoredGroupPath.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered value
                // differs. This avoids a redundant update on every recomposition.
                if (impl.inserting || impl.rememberedValue() != hashCode) {
                    `IntIntPair$$ExternalSyntheticOutline0`.m(hashCode, impl, hashCode, setCompositeKeyHash)
                }
                AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                val instance = ColumnScopeInstance
                // The banner is wrapped in spacers taken from the column scope instance, which
                // gives it spacing above and below.
                HtmlTextKt.Space8(instance, composer)
                val text = RandomKt.stringResource(composer, R.string.bralafen_plus_banner_routing_profiles)
                // The click handler is rebuilt only when function has changed or the slot is still
                // empty. Otherwise the cached lambda keeps the same identity and does not count as
                // a new argument.
                val changed = impl.changed(function)
                var onClick = impl.rememberedValue()
                if (changed || onClick === policy) {
                    onClick = HandshakeLambda0(7, function)
                    impl.updateRememberedValue(onClick)
                }
                IntPair.PlusBanner_q9LK7_k(text, null, onClick as Function0<*>, 0L, 0.0f, composer, 0, 26)
                HtmlTextKt.Space8(instance, composer)
                // end(true) closes the node opened by startReusableNode. The two calls must stay
                // paired, or the composer's group structure becomes unbalanced.
                impl.end(true)
                Unit
            }
            2 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var dirty = p3 as Int
                // When bits 1 and 2 of the change int are both zero, the caller did not say
                // whether the scope changed, so changed(scope) is asked and 4 (changed) or 2
                // (same) is ORed in.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // Masking with 0x13 keeps bits 0, 1 and 4. A dirty value of 18 gives 18, so the
                // body may be skipped; 19 gives 19 and 20 gives 16, so the body runs.
                val shouldRun = (dirty and 0x13) != 18
                val impl = composer as ComposerImpl
                // shouldExecute decides between running the body and skipping it; a skipped body
                // must call skipToGroupEnd so the composer stays aligned with its slot table.
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val painter = AutoCloseableKt.painterResource(R.drawable.beta_planner, impl, 0)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localDimensions = CoreThemeKt.LocalBikeAppDimensions
                    // The illustration fills the width and takes horizontal padding from the
                    // theme's dimension values.
                    ImageKt.Image(
                        painter, null,
                        OffsetKt.`padding_VpY3zN4$default`(
                            modifier,
                            (impl.consume(localDimensions) as BikeAppDimensions).paddingHorizontal, 0.0f, 2,
                        ),
                        null, null, 0.0f, null, impl, 48, 120,
                    )
                    // The same 16-unit gap is reused between the image, title, body and button.
                    val spacing = 16f
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    val title = RandomKt.stringResource(impl, R.string.planner_upgrade_beta_popup_title)
                    val titleModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val localTextStyles = CoreThemeKt.LocalBikeAppTextStyles
                    // The title copies the theme's title style with the surface text color and a
                    // 22 sp size.
                    TextKt.Text_Nvy7gAk(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (impl.consume(localTextStyles) as BikeAppTextStyles).title,
                            CoreThemeKt.primaryTextColorForSurface(impl), RandomKt.getSp(22), null, null, 0L, 0L,
                            null, null, 0, 16744444,
                        ),
                        impl, 48, 0, 131068,
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    TextKt.Text_Nvy7gAk(
                        RandomKt.stringResource(impl, R.string.planner_upgrade_beta_popup_body),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.`copy_p1EtxEg$default`(
                            (impl.consume(localTextStyles) as BikeAppTextStyles).body,
                            CoreThemeKt.primaryTextColorForSurface(impl), 0L, null, null, 0L, 0L, null, null, 0,
                            16777214,
                        ),
                        impl, 0, 0, 131070,
                    )
                    OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, spacing))
                    val okText = RandomKt.stringResource(impl, R.string.ok)
                    val buttonTextColor = CoreThemeKt.buttonTextColorForSurface(impl)
                    // The button is aligned to the end edge through the ColumnScope cast from p1,
                    // which is why this branch needs the scope argument.
                    val buttonModifier = scope.align(companion, Alignment.Companion.End)
                    // function is passed straight to the button as its click action, with no
                    // remembered wrapper.
                    HtmlTextKt.ColorButton_zSi9XkE_2(function, okText, buttonModifier, buttonTextColor, impl, 0, 48)
                    // The trailing spacer uses the theme's vertical card padding instead of the
                    // fixed 16 gap.
                    OffsetKt.Spacer(
                        impl,
                        SizeKt.height_3ABfNKs(
                            companion,
                            (impl.consume(localDimensions) as BikeAppDimensions).cardPaddingVertical,
                        ),
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                // This body ignores the scope, so only bits 0 and 4 are checked. A dirty value of
                // 16 skips the body, while 17 or 0 runs it.
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val primary = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary
                    // The button content is held as a remembered composable lambda built from the
                    // primary color. The same color also tints the outline button.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -1698867981, impl,
                        PlanMetricComponentLambda0(1, primary),
                    )
                    // function is handed to the outline button unchanged as its click action.
                    HtmlTextKt.OutlineButton_cf5BqRc(function, null, primary, content, impl, 3072, 2)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val icon = R.drawable.marker_question
                    val text = RandomKt.stringResource(impl, R.string.place_search_report_missing)
                    // As in the other branches, the remembered click wrapper is recreated only
                    // when function changes or the slot is empty.
                    val changed = impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (changed || onClick === policy) {
                        onClick = HandshakeLambda0(15, function)
                        impl.updateRememberedValue(onClick)
                    }
                    val onClickFunction = onClick as Function0<*>
                    // The row's modifier makes the whole row clickable and routes the click
                    // through the cached wrapper.
                    PlaceChooserChipsKt.PlaceSearchRow(
                        icon, null, text,
                        ImageKt.`clickable_oSLSa3U$default`(Modifier.Companion, false, null, null, onClickFunction, 15),
                        null, impl, 48, 16,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    // This branch repeats the previous one with a different icon, hint text and
                    // wrapper case number.
                    val icon = R.drawable.way_point_32
                    val text = RandomKt.stringResource(impl, R.string.from_map_hint)
                    val changed = impl.changed(function)
                    var onClick = impl.rememberedValue()
                    if (changed || onClick === policy) {
                        onClick = HandshakeLambda0(16, function)
                        impl.updateRememberedValue(onClick)
                    }
                    val onClickFunction = onClick as Function0<*>
                    PlaceChooserChipsKt.PlaceSearchRow(
                        icon, null, text,
                        ImageKt.`clickable_oSLSa3U$default`(Modifier.Companion, false, null, null, onClickFunction, 15),
                        null, impl, 48, 16,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val scope = p1 as IntroShowcaseScope
                val composer = p2 as Composer
                var dirty = p3 as Int
                // The showcase scope is checked for changes in the same way as the column scope in
                // the popup branch.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                val shouldRun = (dirty and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    val painter = AutoCloseableKt.painterResource(R.drawable.settings_24, impl, 0)
                    // Slots are read in a fixed order, the interaction source first and the
                    // indication second. Reordering or conditionally skipping these reads would
                    // pair each value with the wrong slot.
                    val rememberedSource = impl.rememberedValue()
                    val interactionSource = (
                        if (rememberedSource === policy) `IntIntPair$$ExternalSyntheticOutline0`.m(impl) else rememberedSource
                        ) as MutableInteractionSourceImpl
                    // The ripple is created once, on first composition, and then reused from its
                    // slot.
                    var indication = impl.rememberedValue()
                    if (indication === policy) {
                        indication = RippleKt.`ripple_H2RKhps$default`(0.0f, 6, false)
                        impl.updateRememberedValue(indication)
                    }
                    val factory = indication as IndicationNodeFactory
                    // The clickable area, using the remembered interaction source and ripple, is
                    // padded by 12 and then registered with the showcase scope before being
                    // applied to the icon.
                    val modifier = L.showcaseTarget(
                        scope,
                        OffsetKt.padding_3ABfNKs(
                            ImageKt.`clickable_O2vRcR0$default`(
                                Modifier.Companion, interactionSource, factory, false, null, function, 28,
                            ),
                            12f,
                        ),
                        MapMatchedRouteCardKt.`_lambda$_259420987`,
                        impl,
                    )
                    val interactiveIcon = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
                    // The icon is drawn through a color filter built from the theme's
                    // interactive-icon color.
                    ImageKt.Image(
                        painter, null, modifier, null, null, 0.0f,
                        BlendModeColorFilter(5, interactiveIcon), impl, 48, 56,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    // Branches 7 and 8 differ only in the sheet content lambda. Both put a titled
                    // toolbar whose back action is function above a sheet that fills the available
                    // space.
                    HtmlTextKt.BackToolbar(
                        RandomKt.stringResource(impl, R.string.route_plan_detail_title),
                        function, false, impl, 0,
                    )
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        SizeKt.FillWholeMaxSize,
                        RoutePlanDetailScreenKt.`_lambda$_1500571577`, impl, 24582, 14,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    HtmlTextKt.BackToolbar(
                        RandomKt.stringResource(impl, R.string.route_plan_detail_title),
                        function, false, impl, 0,
                    )
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        SizeKt.FillWholeMaxSize,
                        RoutePlanDetailScreenKt.`lambda$1163306174`, impl, 24582, 14,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = p3 as Int
                val shouldRun = (dirty and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    // The licences screen puts the same toolbar above a column drawn with the
                    // theme's sheet color and top shape.
                    HtmlTextKt.BackToolbar(RandomKt.stringResource(impl, R.string.licences_title), function, false, impl, 0)
                    val element = SizeKt.FillWholeMaxSize
                    val cardSheet = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
                    val sheetTop = (impl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop
                    val horizontalStart = Arrangement.Start
                    // The column's children are spaced by the theme's gap between cards, and the
                    // licences content comes from a prebuilt composable lambda.
                    HtmlTextKt.SurfaceColumn_FU0evQE(
                        element, sheetTop, cardSheet,
                        Arrangement.spacedBy_0680j_4(
                            (impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions).spaceBetweenCards
                        ),
                        null, `ComposableSingletons$LicensesScreenKt`.`_lambda$_1187019364`, impl, 196614, 16,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                // In this branch the first argument is a Boolean vote state, so the change check
                // compares that value instead of a scope.
                val upVoted = p1 as Boolean
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(upVoted)) 4 else 2)
                }
                val shouldRun = (dirty and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    // dirty and 0xe keeps bits 1 to 3, passing the vote state's change bits on to
                    // the button so it can make its own skip decision.
                    PlaceChooserChipsKt.UpVoteButton(dirty and 0xe, impl, null, function, upVoted)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // This branch mirrors the up-vote branch for the down-vote button and receives
                // every classId not matched above.
                val downVoted = p1 as Boolean
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(downVoted)) 4 else 2)
                }
                val shouldRun = (dirty and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    PlaceChooserChipsKt.DownVoteButton(dirty and 0xe, impl, null, function, downVoted)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
