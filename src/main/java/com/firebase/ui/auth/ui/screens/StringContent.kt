/*
 * Renders one string in a composable form chosen by tag. The forms are a centered loading column,
 * plain text, LoadingDialog, text with a semantics modifier, themed annotated text, a heading, a
 * hint balloon, themed body text in two color variants, and an avatar. Branches 2 and 5 delegate
 * at once. Every other branch first asks composer.shouldExecute, and when it declines, calls
 * skipToGroupEnd so the content emitted earlier stays in place. The themed branches read styles
 * and colors through composer.consume from LocalBikeAppTextStyles and LocalBikeAppColors, so they
 * show whatever those locals hold at that point in the tree.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import coil3.util.FileSystemsKt
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.routing.RoutingModuleLambda
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.ui.main.explore.actions.layers.MapLegendDialogFragmentKt
import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceScreenKt

/**
 * text is the only content this class holds. Any tag outside 0 to 8, including negative bytes,
 * falls through to the avatar branch.
 */
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda39`(private val text: String, private val tag: Byte) :
    Function2<GapComposer, Int, Unit> {

    // The int argument is ignored.
    constructor(text: String, flags: Int, tag: Byte) : this(text, tag)

    /**
     * changed holds the caller's change flags. Each gated branch passes changed and 3 != 2, plus
     * changed and 1, to shouldExecute. For example, changed = 2 gives 2 and 3 = 2, so the first
     * argument is false. changed = 0 or 1 makes it true.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        when (tag.toInt()) {
            0 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Padding of 24 on every side comes first, then FillWholeMaxSize. The filled
                    // area therefore sits inside that padding, and the column centers its children
                    // there.
                    OffsetKt.padding_3ABfNKs(Modifier, 24f)
                        .then(SizeKt.FillWholeMaxSize)
                        .let { modifier ->
                            ColumnKt
                                .columnMeasurePolicy(
                                    OffsetKt.Center_2,
                                    Alignment.CenterHorizontally,
                                    composer,
                                    0x36
                                )
                                .let { policy ->
                                    composer.compositeKeyHashCode.hashCode()
                                        .let { hash ->
                                            composer.currentCompositionLocalScope()
                                                .let { locals ->
                                                    ZIndexModifierKt.materializeModifier(
                                                        composer, modifier
                                                    )
                                                        .let { resolved ->
                                                            // Column node holding the progress indicator, a spacer and the message
                                                            composer.startReusableNode()
                                                            // On first composition the composer is inserting, so
                                                            // a new LayoutNode is created. On later compositions
                                                            // the node already at this position is reused.
                                                            // startReusableNode above opens it, and end(true)
                                                            // below closes it.
                                                            if (composer.inserting) composer.createNode(
                                                                LayoutNode.Companion.Constructor
                                                            ) else composer.useNode()
                                                            // The node receives, in turn, the measure policy
                                                            // from columnMeasurePolicy, the resolved composition
                                                            // locals, the key hash and the materialized
                                                            // modifier. Each one is applied by set_impl through
                                                            // the matching ComposeUiNode setter.
                                                            Updater.set_impl(
                                                                composer,
                                                                policy,
                                                                ComposeUiNode.Companion.SetMeasurePolicy
                                                            )
                                                            Updater.set_impl(
                                                                composer,
                                                                locals,
                                                                ComposeUiNode.Companion.SetResolvedCompositionLocals
                                                            )
                                                            // The key-hash step runs only while inserting or
                                                            // when the remembered value differs from hash. On a
                                                            // recomposition at the same position with the same
                                                            // hash it is skipped.
                                                            if (composer.inserting || composer.rememberedValue() != hash) {
                                                                `SurfaceKt$$ExternalSyntheticOutline0`.m(
                                                                    hash,
                                                                    composer,
                                                                    hash,
                                                                    ComposeUiNode.Companion.SetCompositeKeyHash
                                                                )
                                                            }
                                                            Updater.set_impl(
                                                                composer,
                                                                resolved,
                                                                ComposeUiNode.Companion.SetModifier
                                                            )
                                                            // This is the first child, a circular progress
                                                            // indicator with its options left unset. The spacer
                                                            // and the message follow, and the column policy
                                                            // stacks all three from top to bottom.
                                                            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                                                                null,
                                                                0L,
                                                                0f,
                                                                0L,
                                                                0,
                                                                0f,
                                                                composer,
                                                                0,
                                                                63
                                                            )
                                                            // A fixed 16-unit-tall gap separates the spinner
                                                            // from the message.
                                                            OffsetKt.Spacer(
                                                                composer,
                                                                SizeKt.height_3ABfNKs(
                                                                    Modifier, 16f
                                                                )
                                                            )
                                                            // The message is drawn in Color.White with
                                                            // TextAlign(3). Its font, size and line options stay
                                                            // at null or zero.
                                                            TextKt.Text_Nvy7gAk(
                                                                text,
                                                                null,
                                                                Color.White,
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
                                                                null,
                                                                composer,
                                                                0x180,
                                                                0,
                                                                0x3FBFA
                                                            )
                                                            // Closes the node opened by startReusableNode.
                                                            // Without this call the node group would stay open
                                                            // and the composer's group structure would be
                                                            // unbalanced.
                                                            composer.end(true)
                                                        }
                                                }
                                        }
                                }
                        }
                } else composer.skipToGroupEnd()
            }

            // Plain Text with every styling argument left unset, so its look comes only from the
            // defaults Text applies and the locals around it.
            1 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    TextKt.Text_Nvy7gAk(
                        text, null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 0x3FFFE
                    )
                } else composer.skipToGroupEnd()
            }

            // Passes fresh flags from Updater.updateChangedFlags(1) rather than the incoming
            // changed value. No shouldExecute check happens here, so LoadingDialog makes its own
            // skip decision.
            2 -> LoadingDialog(text, composer, Updater.updateChangedFlags(1))
            3 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The semantics block has no inputs. It is created once as RoutingModuleLambda
                    // with tag 7 on first composition and reused on every later recomposition.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === Composer.Empty) {
                        semanticsBlock = RoutingModuleLambda(7.toByte())
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    // The text carries a semantics modifier built from that block with
                    // mergeDescendants false. Its accessibility properties come from the block,
                    // not only from the text.
                    TextKt.Text_Nvy7gAk(
                        text, SemanticsModifierKt.semantics(Modifier, false, semanticsBlock as Function1<*, *>),
                        0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x3FFFC
                    )
                } else composer.skipToGroupEnd()
            }

            4 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Padding of 12 on every side around the annotated text.
                    val modifier = OffsetKt.padding_3ABfNKs(Modifier, 12f)
                    // The color comes from the theme helper for primary text on a surface. Because
                    // it is read during composition, a theme change yields the new color on
                    // recomposition.
                    val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(composer)
                    // The style is a copy of the theme's body style, made through TextStyle's copy
                    // with default arguments. The theme's style object itself is left unchanged.
                    val style = TextStyle.`copy_p1EtxEg$default`(
                        (composer
                            .consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles)
                            .body,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        0x10402,
                        0xDFFFFF
                    )
                    // PlaceAnnotatedText receives the raw string together with the padded
                    // modifier, the surface color and the style computed above.
                    PlannerChatSheetKt.PlaceAnnotatedText_cf5BqRc(
                        text,
                        modifier,
                        primaryTextColorForSurface,
                        style,
                        composer,
                        0x30,
                        0
                    )
                } else composer.skipToGroupEnd()
            }

            // Like branch 2, this hands off directly with fresh flags, so CompositeItemHeading
            // decides on its own whether to skip.
            5 -> MapLegendDialogFragmentKt.CompositeItemHeading(text, composer, Updater.updateChangedFlags(1))
            6 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The string is the last argument here, after the flags, the composer and a
                    // null.
                    ProgressiveRouteChoiceScreenKt.ProgressiveRouteChoiceHintBalloonText(0, composer, null, text)
                } else composer.skipToGroupEnd()
            }

            7 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The body style and the inverse primary color both come from composition
                    // locals. If either local changes above this point, the text recomposes with
                    // the new values.
                    val body = (composer
                        .consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles)
                        .body
                    val primaryTextInverse = (composer
                        .consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors)
                        .primaryTextInverse
                    // The text gets padding of 2 horizontally and 2 vertically, the inverse
                    // primary color and the theme body style.
                    TextKt.Text_Nvy7gAk(
                        text,
                        OffsetKt.padding_VpY3zN4(Modifier, 2f, 2f),
                        primaryTextInverse,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        body,
                        composer,
                        0x30,
                        0,
                        0x1FFF8
                    )
                } else composer.skipToGroupEnd()
            }

            8 -> {
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Same as branch 7 but with no padding. The color comes from the theme's
                    // secondary text color for a surface, not from LocalBikeAppColors.
                    val body = (composer
                        .consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles)
                        .body
                    TextKt.Text_Nvy7gAk(
                        text,
                        null,
                        CoreThemeKt.secondaryTextColorForSurface(composer),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        body,
                        composer,
                        0,
                        0,
                        0x1FFFA
                    )
                } else composer.skipToGroupEnd()
            }

            else -> {
                // Any tag not matched above draws AsyncAvatar for the string, sized to a 40-unit
                // square.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                    FileSystemsKt.AsyncAvatar(
                        48,
                        composer,
                        SizeKt.size_3ABfNKs(Modifier, 40f),
                        text
                    )
                } else composer.skipToGroupEnd()
            }
        }
    }
}
