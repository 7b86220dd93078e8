/*
 * Builds two column bodies for the first-ride intro, each emitting its UI straight into the
 * composer it is handed. IntroFirstRideContent lays out a centered card column for a
 * route-planning failure. The column holds the error body text, an optional detail line taken from
 * option, a main button wired to onBack, and, depending on the recovery ordinal, an outline button
 * for onSkip, one for onContinue, or none. IntroFirstRidePlanStatsContent stacks surface cards for
 * a route plan: some always appear, and others appear only when state, visible legs or a safety
 * score are present. Every optional piece opens and closes its own replace group with a distinct
 * key, so each branch keeps its own slot across recompositions.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.selection.`SelectableKt$$ExternalSyntheticLambda0`
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.ui.ride.choice.ingress.DisplayableRoutePlanStats
import com.cyrolix.bikeapp.ui.ride.choice.ingress.`RoutePlanDetailScreenKt$$ExternalSyntheticLambda14`
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`
import org.slf4j.helpers.Util

/**
 * Composable body for a slot that receives PaddingValues; the constructor values are only read
 * while invoke runs, so a new instance is needed for new values.
 */
class IntroFirstRideContent(
    private val option: String?,
    private val onBack: Function0<Unit>,
    private val recovery: IntroPlanFailureRecovery,
    private val onSkip: Function0<Unit>,
    private val enabled: Boolean,
    private val onContinue: Function0<Unit>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Arguments arrive untyped as padding, composer and changed flags; a caller passing other
        // types gets a ClassCastException here.
        val values = o as PaddingValues
        val composer = o1 as GapComposer
        var intValue = o2 as Int
        // When the caller gave no change information for the padding (bits in 6 clear), the
        // composer is asked directly and 4 (changed) or 2 (same) is ORed in; e.g. flags 0 with new
        // padding become 4.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(values)) 4 else 2
        }
        // The second argument is false only when the masked flags equal exactly 18, which lets
        // shouldExecute skip the body; with changed padding (4) the mask gives 4 and the body
        // runs, otherwise skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            // Surface card styling comes first and the scaffold padding is applied after it, so
            // the content is inset by the padding inside the card modifier.
            val modifier = OffsetKt.padding(HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), values)
            // Children are spaced 16 apart and centered horizontally.
            val policy = ColumnKt.columnMeasurePolicy(
                Arrangement.SpacedAligned(16.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
                Alignment.Companion.CenterHorizontally,
                composer,
                48,
            )
            // The key hash, composition locals and materialized modifier are read before the node
            // is opened because they are written into that node below.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val materializedModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
            composer.startReusableNode()
            // A new LayoutNode is created only on first insertion; on recomposition the existing
            // node is reused, so the setters below update it in place.
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            // The policy, locals and key hash must be set before reconcile_impl and the modifier
            // last; the node must exist first, which startReusableNode and createNode or useNode
            // guarantee.
            Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)

            // Main error body: primary text color, body style copied with 18sp font size and 26sp
            // line height, full width with 16 horizontal padding.
            val value = Util.stringResource(R.string.intro_first_ride_planning_error_body, composer)
            val color = CoreThemeKt.primaryTextColorForSurface(composer)
            val bodyStyle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
            val fontSize18 = StringUtil.getSp(18)
            val lineHeight26 = StringUtil.getSp(26)
            composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions

            TextKt.Text_Nvy7gAk(
                value,
                OffsetKt.`padding_VpY3zN4$default`(
                    SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    16.0f,
                    0.0f,
                    2,
                ),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                TextStyle.`copy_p1EtxEg$default`(bodyStyle, 0L, fontSize18, null, null, 0L, null, 0, lineHeight26, null, null, 0, 16646141),
                composer,
                0,
                0,
                130040
            )
            // Without detail text an empty replace group is still opened and closed, so the two
            // branches hold distinct groups and switching between them is tracked correctly.
            val details = this.option
            if (details == null) {
                composer.startReplaceGroup(-2109909337)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-2109909336)

                // Detail text uses the secondary color and a smaller 14sp / 20sp variant of the
                // same body style, with the same width and padding as the main text.
                val foregroundColorForSurface = CoreThemeKt.secondaryTextColorForSurface(composer)
                val detailsStyle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body
                val fontSize14 = StringUtil.getSp(14)
                val lineHeight20 = StringUtil.getSp(20)
                composer.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions

                TextKt.Text_Nvy7gAk(
                    details,
                    OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                        16.0f,
                        0.0f,
                        2,
                    ),
                    foregroundColorForSurface,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    TextStyle.`copy_p1EtxEg$default`(detailsStyle, 0L, fontSize14, null, null, 0L, null, 0, lineHeight20, null, null, 0, 16646141),
                    composer,
                    0,
                    0,
                    130040
                )
                composer.end(false)
            }
            // The main button is labelled with the continue string resource, but clicking it
            // invokes onBack.
            val continueText = Util.stringResource(R.string.intro_first_ride_planning_error_continue, composer)
            HtmlTextKt.MainButton_uDo3WH8(this.onBack, continueText, null, 0L, false, composer, 0, 28)
            // The recovery ordinal picks the trailing control. 0 shows an outline button running
            // onSkip, honouring enabled. 1 shows one running onContinue, passing a constant false
            // where the first branch passes enabled. 2 shows nothing. Any other ordinal throws the
            // value built by `SurfaceKt$$ExternalSyntheticOutline0`.m.
            val ordinal = this.recovery.ordinal
            if (ordinal == 0) {
                composer.startReplaceGroup(-2109133561)

                // The outline button gets a minimum width of 200 with no maximum; its label is the
                // IntroStyle content passed alongside.
                HtmlTextKt.OutlineButton_T042LqI(
                    this.onSkip,
                    SizeKt.`widthIn_VpY3zN4$default`(Modifier.Companion, 200.0f, 0.0f, 2),
                    0L, this.enabled, IntroStyle.`lambda$1904101288`, composer, 24576, 4,
                )
                composer.end(false)

            } else if (ordinal == 1) {

                composer.startReplaceGroup(-2108660656)

                HtmlTextKt.OutlineButton_T042LqI(
                    this.onContinue,
                    SizeKt.`widthIn_VpY3zN4$default`(Modifier.Companion, 200.0f, 0.0f, 2),
                    0L, false, IntroStyle.`_lambda$_1840861999`, composer, 24576, 12,
                )
                composer.end(false)
            } else {
                if (ordinal != 2) {
                    throw `SurfaceKt$$ExternalSyntheticOutline0`.m(1594529740, composer, false)
                }
                composer.startReplaceGroup(1594561280)
                composer.end(false)
            }
            // end(true) closes the column node opened by startReusableNode; it must pair with that
            // call or the composer's group structure breaks.
            composer.end(true)
        } else {
            // Nothing was emitted, so the previous content of this group is kept as is.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/**
 * Column-scoped content for a plan summary; the composer's output order is the card order on
 * screen.
 */
class IntroFirstRidePlanStatsContent(
    private val state: SimpleUiState?,
    private val stats: DisplayableRoutePlanStats,
    private val onClick: Function0<Unit>,
    private val enabled: Boolean,
    private val onStatsClick: Function1<*, *>,
    private val onActionClick: Function1<*, *>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as ColumnScope
        val composer = o1 as GapComposer
        val intValue = o2 as Int
        // No parameter is compared here, so only the incoming flags decide skipping: masked flags
        // of exactly 16 allow shouldExecute to skip everything.
        if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
            // The first card always appears and receives stats, onClick and enabled.
            HtmlTextKt.SurfaceCard_jb_40ds(
                HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    2125099853,
                    composer,
                    `SelectableKt$$ExternalSyntheticLambda0`(stats, onClick, enabled, 5.toByte())
                ),
                composer, 1572864, 62,
            )
            // score stays null unless stats carries a safety score, and decides whether the score
            // card is shown further down.
            var score: Float? = null
            // The state card appears only for non-null state; it fills the width, has 12 vertical
            // padding and animates its size when its content changes.
            if (state != null) {
                composer.startReplaceGroup(509628080)
                HtmlTextKt.SurfaceCard_jb_40ds(
                    CrossfadeKt.`animateContentSize$default`(
                        OffsetKt.`padding_VpY3zN4$default`(
                            SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                            0.0f,
                            12.0f,
                            1,
                        ),
                        null,
                        3,
                    ),
                    null, 0L, 0.0f, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        1340938344,
                        composer,
                        `SliderDefaults$$ExternalSyntheticLambda3`(state, 18.toByte())
                    ),
                    composer, 1572864, 62,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(510151825)
                composer.end(false)
            }
            // The legs card is emitted only when visibleLegs has entries; an empty list leaves
            // just an empty group.
            if (!stats.visibleLegs.isEmpty()) {
                composer.startReplaceGroup(510219250)
                HtmlTextKt.SurfaceCard_jb_40ds(
                    HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        1293439391,
                        composer,
                        `SliderDefaults$$ExternalSyntheticLambda3`(stats, 19.toByte())
                    ),
                    composer, 1572864, 62,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(510495057)
                composer.end(false)
            }
            // This card and the next receive the same stats and onStatsClick and differ only in
            // the selector byte passed to their content lambda.
            HtmlTextKt.SurfaceCard_jb_40ds(
                HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1041594556,
                    composer,
                    `RoutePlanDetailScreenKt$$ExternalSyntheticLambda14`(stats, onStatsClick, 0.toByte())
                ),
                composer, 1572864, 62,
            )
            HtmlTextKt.SurfaceCard_jb_40ds(
                HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1345452091,
                    composer,
                    `RoutePlanDetailScreenKt$$ExternalSyntheticLambda14`(stats, onStatsClick, 1.toByte())
                ),
                composer, 1572864, 62,
            )
            composer.startReplaceGroup(513011761)
            composer.end(false)
            // The safety score is widened to Float for the score card; e.g. a score of 7 becomes
            // 7.0f, while null leaves score null and emits an empty group instead.
            val safetyScore = stats.safetyScore
            if (safetyScore != null) {
                score = safetyScore.toFloat()
            }
            if (score != null) {
                composer.startReplaceGroup(513140752)
                HtmlTextKt.SurfaceCard_jb_40ds(
                    HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                    Expect_jvmKt.rememberComposableLambda(
                        685724321,
                        composer,
                        `SliderDefaults$$ExternalSyntheticLambda3`(score, 20.toByte())
                    ),
                    composer, 1572864, 62,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(513849009)
                composer.end(false)
            }
            // The last card always appears and wires both onActionClick and onStatsClick to stats.
            HtmlTextKt.SurfaceCard_jb_40ds(
                HtmlTextKt.surfaceCardDefaults(composer, Modifier.Companion), null, 0L, 0.0f, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1649309626,
                    composer,
                    `BufferedChannel$$ExternalSyntheticLambda2`(onActionClick, onStatsClick, stats, 24.toByte())
                ),
                composer, 1572864, 62,
            )
        } else {
            // Nothing was emitted, so the previously composed cards are kept.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
