/*
 * Holds the arguments for one of five Compose layouts and emits that layout when invoked as a
 * three-argument composable body. Each constructor fixes classId and stores its arguments in flag
 * and field1 to field4, using a slot order of its own. invoke reads the same slots back for that
 * classId and casts them back to their types. Every branch computes dirty bits from the changed
 * flags and lets the composer skip the body when nothing changed. Layout nodes are built in place
 * with the same sequence each time: start the node, set its measure policy, composition locals,
 * key hash and modifier, then end it.
 */
package com.cyrolix.bikeapp.core

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.text.style.TextAlign
import androidx.room.coroutines.FlowUtil
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.method_picker.`AuthMethodPickerKt$$ExternalSyntheticLambda2`
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda11`
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt
import org.slf4j.helpers.Util
import tech.bralafen.navigation.routing.RoutingFactorProfile
import kotlin.math.MathKt

/**
 * Shared composable body; [classId] selects which of the captured layouts is emitted.
 */
class CoreComponentsExternalSyntheticLambda16 : Function3<Any?, Any?, Any?, Any> {
    /**
     * One boolean per layout: isExpanded for classId 0, enabled for classIds 1 and 2, isLoading
     * for classId 3, isSelected for classId 4.
     */
    @JvmField val flag: Boolean
    /**
     * The four generic slots are filled differently by each constructor, and invoke casts them
     * back to match. Reordering a constructor's assignments without also changing its branch in
     * invoke causes a ClassCastException at render time.
     */
    @JvmField val field1: Any?
    @JvmField val field2: Any?
    @JvmField val field3: Any?
    @JvmField val field4: Any?
    @JvmField val classId: Byte

    // routing profile section
    constructor(
        titleModifier: Modifier,
        buttonModifier: Modifier,
        profile: RoutingFactorProfile,
        isSelected: Boolean,
        onClick: Function0<Unit>,
    ) {
        // The routing profile layout is not matched by a numbered branch, so it is drawn by the
        // else branch of invoke.
        classId = 4
        this.field1 = titleModifier
        this.field2 = buttonModifier
        this.field3 = profile
        this.flag = isSelected
        this.field4 = onClick
    }

    // recovery codes screen
    constructor(
        stringProvider: DefaultAuthUIStringProvider,
        errorMessage: String?,
        isLoading: Boolean,
        onContinue: Function0<Unit>,
        recoveryCodes: List<*>,
    ) {
        // The slot order differs from the parameter order: onContinue goes into field1 and
        // stringProvider into field2. Branch 3 reads them back in this order.
        classId = 3
        this.field2 = stringProvider
        this.field3 = errorMessage
        this.flag = isLoading
        this.field1 = onContinue
        this.field4 = recoveryCodes
    }

    // auth method picker items (classId 1) and list (classId 2)
    constructor(
        first: Any?,
        second: Any?,
        enabled: Boolean,
        onProviderSelected: Function1<*, *>,
        stringProvider: DefaultAuthUIStringProvider,
        classId: Byte,
    ) {
        // The caller supplies classId, which must be 1 or 2. For 1, first is an AuthProvider and
        // second a SignInPreference. For 2, first is a SignInPreference and second a List of
        // providers.
        this.classId = classId
        this.field1 = first
        this.field2 = second
        this.flag = enabled
        this.field3 = onProviderSelected
        this.field4 = stringProvider
    }

    // expandable card
    constructor(
        isExpanded: Boolean,
        onToggle: Function0<Unit>,
        title: ComposableLambdaImpl,
        subtitle: ComposableLambdaImpl,
        content: ComposableLambdaImpl,
    ) {
        // The three composable lambdas are later invoked with a ColumnScope receiver.
        classId = 0
        this.flag = isExpanded
        this.field1 = onToggle
        this.field2 = title
        this.field3 = subtitle
        this.field4 = content
    }

    /**
     * p1 is the receiver scope or padding, p2 the composer and p3 the changed-flags int. Every
     * branch returns Unit after emitting or skipping its group.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // These node setters and the node constructor are read once here and shared by every
        // branch that builds a layout node.
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        when (classId.toInt()) {
            0 -> {
                val onToggle = field1 as Function0<Unit>
                val title = field2 as ComposableLambdaImpl
                val subtitle = field3 as ComposableLambdaImpl
                val content = field4 as ComposableLambdaImpl
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // When bits 6 are clear, the scope's stability was not reported by the caller, so
                // it is compared here and marked 4 (changed) or 2 (same).
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // (dirty and 0x13) != 18 is false only when the scope bits read 2 and bit 0x10 is
                // set. For example, dirty 0x12 gives 18, so the composer may skip to the group
                // end.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    val isExpanded = flag
                    // The header is drawn whatever the expanded state. onToggle is passed so the
                    // header can flip the expanded state.
                    HtmlTextKt.ExpandableCardHeader(isExpanded, onToggle, title, subtitle, null, composer, 0, 16)
                    if (isExpanded) {
                        // Each state gets its own group key, so toggling replaces the content
                        // group and does not reuse its slots.
                        composer.startReplaceGroup(1652800811)
                        // The scope's dirty bits (dirty and 0xe) are forwarded, so content can
                        // skip on its own when the scope is unchanged.
                        content.invoke(scope, composer, dirty and 0xe)
                        composer.end(false)
                    } else {
                        // The empty group keeps the slot table the same shape when collapsed.
                        composer.startReplaceGroup(1652832524)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val provider = field1 as AuthProvider
                val preference = field2 as SignInPreferenceManager.SignInPreference
                val onProviderSelected = field3 as Function1<*, *>
                val stringProvider = field4 as DefaultAuthUIStringProvider
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // p1 is ignored in this branch, so only bit 0x10 and bit 1 of changed decide
                // whether the body is skipped.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val identifier = preference.identifier
                    // The click lambda is rebuilt only when the callback or the provider changes.
                    // Otherwise the remembered instance is reused, so ContinueAsButton gets the
                    // same object on every recomposition.
                    val invalid = composer.changed(onProviderSelected) or composer.changed(provider)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = `AuthMethodPickerKt$$ExternalSyntheticLambda2`(onProviderSelected, provider, 0.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // flag, meaning enabled, controls whether the continue button can be pressed.
                    MathKt.ContinueAsButton(provider, identifier, flag, onClick as Function0<Unit>, composer, 0)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 24.0f))
                    val rowModifier = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    // The row lays out its children from the start and centers them vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.CenterVertically, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    // This is the start of the row's layout node. A new node is created only while
                    // inserting; otherwise the existing node is reused and only its properties are
                    // updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    // The key hash is written only for a new node or when the remembered hash
                    // differs, which avoids redundant updates.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        `SurfaceKt$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Both dividers have weight 1, so they split the width left after the text
                    // equally. With 300dp free and 100dp of text, each divider gets 100dp.
                    CardKt.HorizontalDivider_9IZ8Weo(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        0.0f, 0L, composer, 0, 6,
                    )
                    val orText = stringProvider.localizedContext.getString(R.string.fui_or_continue_with)
                    // The text has 8dp horizontal padding so it does not touch the dividers.
                    TextKt.Text_Nvy7gAk(
                        orText, OffsetKt.`padding_VpY3zN4$default`(Modifier, 8.0f, 0.0f, 2), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composer, 48,
                        0, 131068,
                    )
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    CardKt.HorizontalDivider_9IZ8Weo(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        0.0f, 0L, composer, 0, 6,
                    )
                    // This closes the row node opened by startReusableNode.
                    composer.end(true)
                    // The matching 24dp spacer below gives the row equal space above and below.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 24.0f))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val preference = field1 as SignInPreferenceManager.SignInPreference
                val providers = field2 as List<*>
                val onProviderSelected = field3 as Function1<*, *>
                val stringProvider = field4 as DefaultAuthUIStringProvider
                val constraintsScope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as GapComposer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(constraintsScope)) 4 else 2)
                }
                // The body is skipped when the constraints scope is unchanged and the composer
                // allows skipping.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // horizontal padding is 23% of the available width
                    val listModifier = TestTagKt.testTag(
                        OffsetKt.`padding_VpY3zN4$default`(
                            Modifier,
                            (constraintsScope.getMaxWidth_D9Ej5fM() * 0.23).toFloat(), 0.0f, 2,
                        ),
                        "AuthMethodPicker LazyColumn",
                    )
                    // The list items are centered horizontally inside the padded column.
                    val horizontal = Alignment.CenterHorizontally
                    val inputsChanged = composer.changed(preference) or composer.changedInstance(providers)
                    val enabled = flag
                    // Any change to preference, providers, enabled, the callback or the string
                    // provider invalidates the remembered item-builder lambda, so the list is
                    // rebuilt with current values.
                    val invalid = composer.changed(enabled) or inputsChanged or composer.changed(onProviderSelected) or
                        composer.changedInstance(stringProvider)
                    var listContent = composer.rememberedValue()
                    if (invalid || listContent === Composer.Empty) {
                        val content = `MenuKt$$ExternalSyntheticLambda0`(
                            preference, providers, enabled, onProviderSelected, stringProvider,
                        )
                        composer.updateRememberedValue(content)
                        listContent = content
                    }
                    // The remembered builder is passed as the list content, so the list's item set
                    // is only redefined when that lambda is replaced.
                    FlowUtil.LazyColumn(
                        listModifier, null, null, null, horizontal, null, false, null, listContent as Function1<*, *>,
                        composer, 196608, 478,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val stringProvider = field2 as DefaultAuthUIStringProvider
                val errorMessage = field3 as String?
                val onContinue = field1 as Function0<Unit>
                val recoveryCodes = field4 as List<*>
                // The padding supplied by the enclosing container is applied before the screen's
                // own 16dp padding, so content stays inside that container's insets.
                val padding = p1 as PaddingValues
                val composer = p2 as GapComposer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // The column fills all available space and scrolls vertically. The scroll
                    // state is remembered, so the position survives recomposition.
                    val columnModifier = ImageKt.`scroll$default`(
                        OffsetKt.padding_3ABfNKs(OffsetKt.padding(SizeKt.FillWholeMaxSize, padding), 16.0f),
                        ImageKt.rememberScrollState(composer), true, true,
                    )
                    // Children are spaced 16dp apart and centered horizontally.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(16.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
                        Alignment.CenterHorizontally, composer, 54,
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        `SurfaceKt$$ExternalSyntheticOutline0`.m(keyHash, composer, keyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materialized, setModifier)
                    // The title, helper text and any error are read from the localized context of
                    // the string provider, not from the composition's resources.
                    val title = stringProvider.localizedContext.getString(R.string.fui_mfa_step_show_recovery_codes_title)
                    val typography = TypographyKt.LocalTypography
                    val headlineMedium = (composer.consume(typography) as Typography).headlineMedium
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0,
                        false, 0, 0, null, headlineMedium, composer, 0, 0, 130046,
                    )
                    val helper = stringProvider.localizedContext.getString(R.string.fui_mfa_step_show_recovery_codes_helper)
                    val bodyMedium = (composer.consume(typography) as Typography).bodyMedium
                    val colorScheme = ColorSchemeKt.LocalColorScheme
                    // The helper text is drawn in the color scheme's error color, the same color
                    // as an actual error message.
                    TextKt.Text_Nvy7gAk(
                        helper, null, (composer.consume(colorScheme) as ColorScheme).error, 0L, null,
                        null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, bodyMedium, composer,
                        0, 0, 130042,
                    )
                    // A null errorMessage still opens an empty group with its own key. This keeps
                    // the group structure consistent when an error appears or goes away.
                    if (errorMessage == null) {
                        composer.startReplaceGroup(210193558)
                    } else {
                        composer.startReplaceGroup(210193559)
                        val errorColor = (composer.consume(colorScheme) as ColorScheme).error
                        val bodySmall = (composer.consume(typography) as Typography).bodySmall
                        TextKt.Text_Nvy7gAk(
                            errorMessage, null, errorColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0,
                            false, 0, 0, null, bodySmall, composer, 0, 0, 130042,
                        )
                    }
                    // This single end closes whichever of the two replace groups was opened.
                    composer.end(false)
                    // The inner column of codes is full width, padded 16dp, left-aligned and
                    // spaced 8dp apart.
                    val codesModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 16.0f)
                    val codesPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
                        Alignment.Start, composer, 6,
                    )
                    val codesKeyHash = composer.compositeKeyHashCode.hashCode()
                    val codesLocalMap = composer.currentCompositionLocalScope()
                    val codesMaterialized = ZIndexModifierKt.materializeModifier(composer, codesModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, codesPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, codesLocalMap, setResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != codesKeyHash) {
                        `SurfaceKt$$ExternalSyntheticOutline0`.m(codesKeyHash, composer, codesKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, codesMaterialized, setModifier)
                    // The loop is wrapped in one group, so a changing number of codes only affects
                    // this group's contents.
                    composer.startReplaceGroup(-7619877)
                    // Each element must be a String, and each is drawn as its own full-width row.
                    // An empty list leaves the inner column with no children.
                    for (code in recoveryCodes as Iterable<String>) {
                        val codeStyle = (composer.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text_Nvy7gAk(
                            code, SizeKt.fillMaxWidth(Modifier, 1.0f), 0L, 0L, null, null, null, 0L,
                            null, TextAlign(3), 0L, 0, false, 0, 0, null, codeStyle, composer, 48, 0,
                            130044,
                        )
                    }
                    // The first end closes the loop group. The following end(true) closes the
                    // inner codes column node.
                    composer.end(false)
                    composer.end(true)
                    // The continue button is disabled while isLoading is true, so it cannot be
                    // pressed again during an operation.
                    val enabled = !flag
                    CardKt.Button(
                        onContinue, SizeKt.fillMaxWidth(Modifier, 1.0f), enabled, null, null, null, null, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1700922317, composer,
                            `SignInUIKt$$ExternalSyntheticLambda11`(17.toByte(), stringProvider, false),
                        ),
                        composer, 805306416, 504,
                    )
                    // This closes the outer scrolling column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This branch runs for classId 4 and for any classId not matched above.
                val titleModifier = field1 as Modifier
                val buttonModifier = field2 as Modifier
                val profile = field3 as RoutingFactorProfile
                val onClick = field4 as Function0<Unit>
                val scope = p1 as ColumnScope
                val composer = p2 as GapComposer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // The section title uses the caller's titleModifier, so the caller controls
                    // its placement.
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        Util.stringResource(R.string.activity_type_label, composer),
                        titleModifier, 0L, composer, 0, 4,
                    )
                    // The box is centered horizontally within the parent column using the caller's
                    // buttonModifier.
                    val boxModifier = scope.align(buttonModifier, Alignment.CenterHorizontally)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    // Unlike the other branches, this one sets the key hash unconditionally and
                    // then calls reconcile_impl before setting the modifier.
                    Updater.set_impl(composer, keyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The icon and the title string are both derived from the routing profile, so
                    // each profile gets its own label and image.
                    val profileIcon = PlannerSettingsScreenKt.routingProfileIcon(profile)
                    val profileTitle = Util.stringResource(PlannerSettingsScreenKt.routingProfileTitle(profile), composer)
                    // The button is at least 280dp wide, has no maximum width, and is centered in
                    // the box.
                    val widthModifier = SizeKt.`widthIn_VpY3zN4$default`(Modifier, 280.0f, 0.0f, 2)
                    val alignedModifier = BoxScopeInstance.align(widthModifier, Alignment.Center)
                    // flag, meaning isSelected, is passed so the button can show whether this
                    // profile is selected.
                    PlannerSettingsScreenKt.RoutingProfileButton(
                        profileIcon, profileTitle, flag, onClick, alignedModifier,
                        composer, 0,
                    )
                    // This closes the box node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
