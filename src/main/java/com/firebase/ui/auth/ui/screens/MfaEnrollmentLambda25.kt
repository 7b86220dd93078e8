/*
 * Bundles several three-argument composable bodies (scope, composer, changed flags) behind one
 * function object, with the body chosen by `$id`. Branch 0 lays out one enrolled multi-factor
 * entry by hand. It emits a Row node and a weighted Column node directly through the composer,
 * writes the factor label, details and enrollment date, then adds an outlined button tinted with
 * the error color. Branch 1 crossfades intro artwork, branch 2 shows the edit and detour in-ride
 * buttons, and the fallback shows a fading section title above two navigation metrics. Every
 * branch honours the composer's skip check and returns Unit.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda11`
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.intro.IntroCarouselVariant
import com.cyrolix.bikeapp.ui.ride.inride.InRideSheetComponentsKt
import com.cyrolix.bikeapp.ui.ride.progress.`NavigationComponentsKt$$ExternalSyntheticLambda15`

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`

import org.slf4j.helpers.Util

import tech.bralafen.navigation.android.utils.ValueAndUnit

class MfaEnrollmentLambda25 : (Any?, Any?, Any?) -> Any? {
    // Selects which of the bundled lambda bodies invoke runs.
    @JvmField val `$id`: Byte
    /**
     * These are the captured values, and their types depend on `$id`. invoke restores them with
     * casts. f$1 is the single Boolean, and every branch reads it.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Boolean
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?

    constructor(id: Byte, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        // This is the only constructor that takes an arbitrary id, so it is the only way to build
        // branch 1 or the fallback branch. The second parameter goes to f$2, the third to f$3 and
        // the flag to f$1.
        this.`$id` = id
        this.`f$1` = flag
        this.`f$0` = first
        this.`f$2` = second
        this.`f$3` = third
    }

    /**
     * No branch reads scopeArg. Each branch casts composerArg and changedArg, then either emits
     * its content or skips.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val companion = Modifier.Companion
        val unit = Unit
        when (this.`$id`.toInt()) {
            0 -> {
                val onClick = this.`f$0` as Function0<Unit>
                val info = this.`f$2` as MultiFactorInfo
                val provider = this.`f$3` as DefaultAuthUIStringProvider
                val gapComposer = composerArg as GapComposer
                val changed = changedArg as Int
                // The body runs unless the changed bits say nothing changed and the composer
                // allows skipping. In that case the else path keeps the previous output with
                // skipToGroupEnd.
                if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Row holding the factor details column and the button
                    val rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f)
                    // The row fills the width, is padded by 16 dp and centers its children
                    // vertically with SpaceBetween. The weighted column takes the spare width and
                    // the button sits after it.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment.Companion.CenterVertically, gapComposer, 54)
                    val rowKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val rowLocals = gapComposer.currentCompositionLocalScope()
                    val materializedRowModifier = ZIndexModifierKt.materializeModifier(gapComposer, rowModifier)
                    // Nodes are emitted in this order. First a reusable node is started. Then it
                    // is created on first composition or reused afterwards. Next come the measure
                    // policy, composition locals, key hash and modifier. The node is closed with
                    // end(true) after its children.
                    gapComposer.startReusableNode()
                    val constructor = LayoutNode.Constructor
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, rowMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, rowLocals, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value. Recompositions with an unchanged hash therefore skip this
                    // node update.
                    if (gapComposer.inserting || gapComposer.rememberedValue() != rowKeyHash) {
                        gapComposer.updateRememberedValue(rowKeyHash)
                        gapComposer.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, materializedRowModifier, setModifier)

                    // Weighted column with the factor's label, details and enrollment date
                    val layoutWeightElement = LayoutWeightElement(1.0f, true)
                    // The column reuses the row's node constructor and setter keys. Its weight
                    // element (weight 1, fill true) makes it absorb the width the button leaves
                    // free.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, gapComposer, 0)
                    val columnKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val columnLocals = gapComposer.currentCompositionLocalScope()
                    val materializedColumnModifier = ZIndexModifierKt.materializeModifier(gapComposer, layoutWeightElement)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, columnMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, columnLocals, setResolvedCompositionLocals)
                    if (gapComposer.inserting || gapComposer.rememberedValue() != columnKeyHash) {
                        gapComposer.updateRememberedValue(columnKeyHash)
                        gapComposer.apply(columnKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(gapComposer, materializedColumnModifier, setModifier)

                    // The factor type is tested once and reused by both the label and the
                    // subtitle. Both texts therefore follow the same phone, TOTP or other split.
                    val isPhone = info is PhoneMultiFactorInfo
                    val string: String
                    if (isPhone) {
                        string = provider.localizedContext.getString(R.string.fui_mfa_label_sms_authentication)
                    } else if (info is TotpMultiFactorInfo) {
                        string = provider.localizedContext.getString(R.string.fui_mfa_label_totp_authentication)
                    } else {
                        string = provider.localizedContext.getString(R.string.fui_mfa_label_unknown_method)
                    }
                    val typographyLocal = TypographyKt.LocalTypography
                    TextKt.Text_Nvy7gAk(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (gapComposer.consume(typographyLocal) as Typography).titleSmall, gapComposer, 0, 0, 131070)

                    val subtitle: String
                    if (isPhone) {
                        // The phone subtitle prefers zzd and falls back to the SMS label when zzd
                        // is null. The TOTP case does the same with zzb and the TOTP label.
                        subtitle = (info as PhoneMultiFactorInfo).zzd
                            ?: provider.localizedContext.getString(R.string.fui_mfa_label_sms_authentication)
                    } else if (info is TotpMultiFactorInfo) {
                        subtitle = (info as TotpMultiFactorInfo).zzb
                            ?: provider.localizedContext.getString(R.string.fui_mfa_label_totp_authentication)
                    } else {
                        subtitle = ""
                    }
                    val bodySmall = (gapComposer.consume(typographyLocal) as Typography).bodySmall
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    TextKt.Text_Nvy7gAk(subtitle, null, (gapComposer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, gapComposer, 0, 0, 131066)

                    // enrollmentTimestamp is multiplied by 1000 to turn seconds into the
                    // milliseconds Date expects, so 5 becomes 5000 ms. Month names follow the
                    // device default locale.
                    val enrolledDate = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(info.enrollmentTimestamp * 1000L))
                    // The formatted date is substituted into fui_mfa_enrolled_on. Like every text
                    // in this branch, it is resolved through provider.localizedContext.
                    val enrolledOn = provider.localizedContext.getString(R.string.fui_mfa_enrolled_on, enrolledDate)
                    val enrolledOnStyle = (gapComposer.consume(typographyLocal) as Typography).bodySmall
                    TextKt.Text_Nvy7gAk(enrolledOn, null, (gapComposer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, enrolledOnStyle, gapComposer, 0, 0, 131066)
                    // Closes the column node, so the button that follows becomes the row's second
                    // child.
                    gapComposer.end(true)

                    val contentPadding = ButtonDefaults.ContentPadding
                    // The button's content color is the color scheme's error color.
                    val buttonColors = ButtonDefaults.outlinedButtonColors_ro_MJ88(0L, (gapComposer.consume(colorSchemeLocal) as ColorScheme).error, gapComposer, 13)
                    val buttonContent = Expect_jvmKt.rememberComposableLambda(-1749245852, gapComposer, `SignInUIKt$$ExternalSyntheticLambda11`(18.toByte(), provider, false))
                    // f$1 is passed as the enabled flag and onClick comes from f$0. The button
                    // content is the remembered lambda built from the provider.
                    CardKt.OutlinedButton(onClick, null, this.`f$1`, null, buttonColors, null, null, buttonContent, gapComposer, 805306368, 490)
                    // Closes the row node. Each end(true) must pair with an earlier
                    // startReusableNode, or the node tree is left unbalanced.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val variant = this.`f$0` as IntroCarouselVariant
                val function = this.`f$2` as Function1<Any?, Unit>
                val state = this.`f$3` as MutableState<*>
                val gapComposer = composerArg as GapComposer
                val changed = changedArg as Int
                if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Crossfade animates between the two values of f$1 over a 350 ms tween
                    // labelled "intro-artwork-carousel". The remembered content lambda receives
                    // the variant, callback and mutable state used to draw each side.
                    CrossfadeKt.Crossfade(this.`f$1`, SizeKt.FillWholeMaxSize, ArcSplineKt.`tween$default`(350, 0, null, 6), "intro-artwork-carousel", Expect_jvmKt.rememberComposableLambda(-51052450, gapComposer, `BufferedChannel$$ExternalSyntheticLambda2`(variant, function, state, 6.toByte())), gapComposer, 28080, 0)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val onEdit = this.`f$0` as Function0<Unit>
                val modifier = this.`f$2` as Modifier
                val onDetour = this.`f$3` as Function0<Unit>
                val gapComposer = composerArg as GapComposer
                val changed = changedArg as Int
                if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The accent color is read from LocalBikeAppColors and captured, together with
                    // f$1, by the edit button's extra content lambda.
                    val accent = (gapComposer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).accent
                    InRideSheetComponentsKt.InRideButton(Util.stringResource(R.string.navigation_edit_action, gapComposer), R.drawable.ic_edit_24, onEdit, modifier, Expect_jvmKt.rememberComposableLambda(-1710153602, gapComposer, `NavigationComponentsKt$$ExternalSyntheticLambda15`(accent, this.`f$1`)), gapComposer, 24576, 0)
                    // The detour button gets no extra content lambda and shares the edit button's
                    // modifier.
                    InRideSheetComponentsKt.InRideButton(Util.stringResource(R.string.navigation_detour_action, gapComposer), R.drawable.road_closure, onDetour, modifier, null, gapComposer, 0, 16)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val title = this.`f$0` as String
                val primaryMetric = this.`f$2` as ValueAndUnit
                val secondaryMetric = this.`f$3` as ValueAndUnit
                val gapComposer = composerArg as GapComposer
                val changed = changedArg as Int
                if (gapComposer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The title's alpha animates toward 1 when f$1 is true and toward 0 when it is
                    // false. Because alpha does not remove the title from layout, its space stays
                    // reserved while it fades.
                    HtmlTextKt.SectionTitle_FNF3uiM(title, BlurKt.alpha(companion, (AnimateAsStateKt.animateFloatAsState(if (this.`f$1`) 1.0f else 0.0f, null, "TrackingTitleAlphaAnimation", gapComposer, 3072, 22).value as Number).toFloat()), 0L, gapComposer, 0, 4)
                    // The metrics render whatever the value of f$1, so only the title fades.
                    InRideSheetComponentsKt.NavigationSecondaryMetrics(primaryMetric, secondaryMetric, null, gapComposer, 0)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * Fills branch 2 with onEdit in f$0, the flag in f$1, the shared modifier in f$2 and onDetour
     * in f$3.
     */
    constructor(onEdit: Function0<*>, modifier: Modifier, onDetour: Function0<*>, flag: Boolean) {
        this.`$id` = 2
        this.`f$0` = onEdit
        this.`f$1` = flag
        this.`f$2` = modifier
        this.`f$3` = onDetour
    }

    /**
     * Fills branch 0 for one enrolled factor. enabled goes to f$1 and controls the button, while
     * info and provider feed every text in the row.
     */
    constructor(onClick: Function0<*>, enabled: Boolean, info: MultiFactorInfo, provider: DefaultAuthUIStringProvider) {
        this.`$id` = 0
        this.`f$0` = onClick
        this.`f$1` = enabled
        this.`f$2` = info
        this.`f$3` = provider
    }
}
