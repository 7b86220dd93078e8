/*
 * Draws a contact form as a composable lambda over a column scope, and one class serves as both
 * the outer card and the fields inside it. The outer case makes a second instance of this same
 * class with id 1 and passes it to the card as its content, so the card composes first and then
 * the form. The form hands three caller-owned states (email, selected topic and message text) to
 * its fields. It also keeps one local state for whether the topic dropdown is open. Remembered
 * slots are read by position, so the order of the remember steps below must stay the same on every
 * composition.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.DateInputLambda3
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.UpdaterLambda0
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextDecoration

import coil.size.Dimension
import coil.util._Collections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt

import kotlin.jvm.functions.Function3

// classId 0 wraps the form in a surface card, any other value draws the form fields themselves
class ContactUsFragmentLambda5(
    private val showFaq: Boolean,
    private val onFaqClick: () -> Unit,
    private val emailState: MutableState<String>,
    private val selectedTopic: MutableState<ContactUsTopic>,
    private val textState: MutableState<String>,
    private val classId: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The changed bit mask comes from the caller's composer, and the same skip check guards both
     * branches.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        when (classId) {
            // Outer case: wraps the form in a card and adds no fields of its own.
            0 -> {
                val impl = composer as ComposerImpl
                // The body runs unless the low bits of changed equal 16, which marks the inputs as
                // unchanged with no forced recomposition. In that case the group is skipped and
                // the content already composed is kept.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The default mask 1 leaves the first padding value at its default, so this
                    // gives 0 horizontal and 12 vertical padding. The card fills the whole
                    // available size.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.FillWholeMaxSize, 0.0f, 12.0f, 1)
                    val horizontal = Alignment.Start
                    // Children are spaced 4 apart and aligned to the start. The content lambda is
                    // remembered under a fixed key, so the same instance is reused across
                    // recompositions rather than rebuilt each time.
                    HtmlTextKt.SurfaceCard_FU0evQE(
                        modifier,
                        null,
                        0L,
                        Arrangement.SpacedAligned(4.0f, true, UpdaterLambda0(2)),
                        horizontal,
                        Thread_jvmKt.rememberComposableLambda(
                            -1641582489,
                            impl,
                            ContactUsFragmentLambda5(showFaq, onFaqClick, emailState, selectedTopic, textState, 1),
                        ),
                        impl,
                        224262,
                        6,
                    )
                } else {
                    // Nothing changed, so the composer jumps past this group and leaves its nodes
                    // as they are.
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val impl = composer as ComposerImpl
                // Inner case, reached through the lambda that the outer case builds with id 1.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Both hint strings are resolved up front, outside the conditional FAQ group,
                    // so the lookups happen in the same place on every pass.
                    val emailHint = _Collections.stringResource(impl, R.string.app_feedback_email_hint)
                    val textHint = _Collections.stringResource(impl, R.string.app_feedback_text_hint)
                    val companion = Modifier.Companion

                    // Each branch opens its own replace group with a distinct key. Toggling
                    // showFaq then swaps a single group, and the slots of the fields that follow
                    // stay aligned.
                    if (showFaq) {
                        impl.startReplaceGroup(-1886058903)
                        impl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                        val modifier = OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2)
                        val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, impl, 0)
                        // The hash, the composition locals and the materialized modifier are
                        // gathered before the node starts, so they can be applied to it right
                        // after creation.
                        val hashCode = impl.compositeKeyHashCode.hashCode()
                        val map = impl.currentCompositionLocalScope()
                        val materialized = ZIndexModifierKt.materializeModifier(impl, modifier)
                        val constructor = ComposeUiNode.Constructor
                        // A fresh layout node is created on first insertion, and on recomposition
                        // the existing one is reused. The Updater calls then push only the values
                        // that changed.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        // The measure policy lays out the row's children left to right with top
                        // alignment. The node needs it before it can measure the icon and the
                        // text.
                        Updater.set_impl(impl, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(impl, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.init_impl(impl, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(impl, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(impl, materialized, ComposeUiNode.SetModifier)
                        // The same surface-dependent color tints the FAQ icon and colors the link
                        // text, so the two always match.
                        val tint = CoreThemeKt.importantTextColorForSurface(impl)
                        ImageKt.Image(
                            Dimension.painterResource(R.drawable.ic_faq, impl, 0),
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            BlendModeColorFilter(tint, 5),
                            impl,
                            56,
                            60,
                        )
                        // A fixed 16 gap separates the icon from the link.
                        OffsetKt.Spacer(impl, SizeKt.size_3ABfNKs(companion, 16.0f))
                        // The underlined text is the only clickable part of the row. Tapping it
                        // calls onFaqClick and leaves the form state alone.
                        TextKt.Text_Nvy7gAk(
                            _Collections.stringResource(impl, R.string.see_faq_first),
                            ImageKt.`clickable_oSLSa3U$default`(companion, false, null, null, onFaqClick, 15),
                            tint,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            TextDecoration.Underline,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            impl,
                            805306368,
                            0,
                            261624,
                        )
                        // The first end closes the row node and the second closes the replace
                        // group. Both are needed, or the groups that follow would nest in the
                        // wrong place.
                        impl.end(true)
                        impl.end(false)
                    } else {
                        // An empty group keeps the slot structure the same shape when the FAQ row
                        // is hidden.
                        impl.startReplaceGroup(-1885242053)
                        impl.end(false)
                    }

                    // The field shows the current email value, and reading it here means this
                    // lambda recomposes whenever that state changes.
                    val email = emailState.value
                    val shapesLocal = CoreThemeKt.LocalBikeAppShapes
                    val emailShape = (impl.consume(shapesLocal) as BikeAppShapes).small
                    val emailOptions = KeyboardOptions(6, 0, 123)
                    val emailWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val dimensionsLocal = CoreThemeKt.LocalBikeAppDimensions
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    // The mask 2 form sets 16 horizontal padding and leaves vertical at its
                    // default of 0. The same padding is used for the dropdown and the message
                    // field.
                    val emailModifier = OffsetKt.`padding_VpY3zN4$default`(emailWidth, 16.0f, 0.0f, 2)
                    // This is the first of four positional remember slots. The rest are the
                    // dropdown flag, its toggle callback and the text callback, in that order.
                    // Composer.Empty marks a slot with nothing stored yet, so each callback is
                    // built only on the first composition.
                    var onEmailChange = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (onEmailChange === empty) {
                        onEmailChange = DateInputLambda3(emailState, 23)
                        impl.updateRememberedValue(onEmailChange)
                    }
                    // The hint lambda is remembered under its own key, and the remembered callback
                    // is cast to the string handler the field expects.
                    CardKt.OutlinedTextField(
                        email,
                        onEmailChange as (String) -> Unit,
                        emailModifier,
                        false,
                        false,
                        null,
                        Thread_jvmKt.rememberComposableLambda(165530381, impl, ContactUsFragmentLambda0(emailHint, 3)),
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        emailOptions,
                        null,
                        false,
                        0,
                        0,
                        emailShape,
                        null,
                        impl,
                        1572912,
                        196608,
                        6258616,
                    )

                    // The dropdown's open flag lives only in this composition and starts as false,
                    // so the menu is closed when the form first appears.
                    var expandedValue = impl.rememberedValue()
                    if (expandedValue === empty) {
                        expandedValue = Updater.`mutableStateOf$default`(false)
                        impl.updateRememberedValue(expandedValue)
                    }
                    val expanded = expandedValue as MutableState<Boolean>
                    // The topic labels are rebuilt on every pass from string resources. mapOf
                    // keeps insertion order, so the menu receives the four topics in the order
                    // written here.
                    val topics =
                        mapOf(
                            Pair(
                                ContactUsTopic.BRALAFEN_PLUS_AND_PAYMENT,
                                _Collections.stringResource(impl, R.string.app_feedback_topic_plus),
                            ),
                            Pair(
                                ContactUsTopic.IDEA,
                                _Collections.stringResource(impl, R.string.app_feedback_topic_ideas),
                            ),
                            Pair(
                                ContactUsTopic.ISSUE_WITH_NAVIGATION_OR_ROUTING_OR_MAP,
                                _Collections.stringResource(impl, R.string.app_feedback_topic_navigation),
                            ),
                            Pair(
                                ContactUsTopic.OTHER_ISSUE,
                                _Collections.stringResource(impl, R.string.app_feedback_topic_other),
                            ),
                        )
                    // Reading the flag here means opening or closing the menu recomposes this
                    // form.
                    val isExpanded = expanded.value
                    var onExpandedChange = impl.rememberedValue()
                    if (onExpandedChange === empty) {
                        onExpandedChange = DateInputLambda3(expanded, 21)
                        impl.updateRememberedValue(onExpandedChange)
                    }
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    // The menu content gets the labels, the selected-topic state and the open
                    // flag. The same expanded state that drives the box is therefore shared with
                    // the menu items.
                    CardKt.ExposedDropdownMenuBox(
                        isExpanded,
                        onExpandedChange as (Boolean) -> Unit,
                        OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2),
                        Thread_jvmKt.rememberComposableLambda(
                            -37444975,
                            impl,
                            ContactUsFragmentLambda11(topics, selectedTopic, expanded, 0),
                        ),
                        impl,
                        3120,
                    )

                    // The message field follows the same pattern as the email field: it reads the
                    // current value, uses the small shape, fills the width and takes the same
                    // horizontal padding.
                    val text = textState.value
                    val textShape = (impl.consume(shapesLocal) as BikeAppShapes).small
                    val textWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    impl.consume(dimensionsLocal) as BikeAppDimensions
                    val textModifier = OffsetKt.`padding_VpY3zN4$default`(textWidth, 16.0f, 0.0f, 2)
                    // The fourth remembered slot. If it moved ahead of the dropdown slots, the
                    // stored objects would be cast to the wrong types on recomposition.
                    var onTextChange = impl.rememberedValue()
                    if (onTextChange === empty) {
                        onTextChange = DateInputLambda3(textState, 22)
                        impl.updateRememberedValue(onTextChange)
                    }
                    // This field passes no keyboard options, unlike the email field. Its hint
                    // comes from a separate remembered lambda under a different key.
                    CardKt.OutlinedTextField(
                        text,
                        onTextChange as (String) -> Unit,
                        textModifier,
                        false,
                        false,
                        null,
                        Thread_jvmKt.rememberComposableLambda(-80898570, impl, ContactUsFragmentLambda0(textHint, 2)),
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        5,
                        textShape,
                        null,
                        impl,
                        1572912,
                        805306368,
                        5767096,
                    )
                } else {
                    // Skips the whole form group when its inputs are unchanged.
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
