/*
 * Hosts many composable call sites behind one Compose callback type: invoke reads the four stored
 * slots and, through a when over classId (cases 0 to 26 plus a fallback), either forwards them,
 * cast to the expected types, to a named screen or component, or builds the UI directly. The
 * inline branches (1, 6, 8, 14, 22, 23 and 25) emit layout nodes, remember click callbacks across
 * recompositions and honour the skip bits in changed. Each constructor fixes which slot gets which
 * argument. The branch for classId then casts those slots back, so a value stored in the wrong
 * slot fails with ClassCastException only when the composer first invokes the lambda.
 */
package com.cyrolix.bikeapp.ui.user

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.CardKt
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda3`
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`ComposerImpl$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode

import coil.util._Collections

import coil3.size.DimensionKt

import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.mapbox.maps.CoordinateBounds
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcInterstitial
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragmentKt
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapterKt
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackSubcategory
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem
import com.cyrolix.bikeapp.ui.main.home.MessageDialogScreenKt
import com.cyrolix.bikeapp.ui.main.home.`MessageDialogScreenKt$$ExternalSyntheticLambda5`
import com.cyrolix.bikeapp.ui.main.home.MessageImage
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewState
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.preferences.debug.DebugTimeWheelKt
import com.cyrolix.bikeapp.ui.ride.`NavigationFragment$$ExternalSyntheticLambda42`
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.`RouteChoiceFragment$$ExternalSyntheticLambda65`
import com.cyrolix.bikeapp.ui.ride.TrackingSettingsDialogKt
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideLayoutSettingsScreenKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.AvailableRoutePlan
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragmentKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.UserLocationWrapper
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourComponentsKt
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationModeSettingsFragment
import com.cyrolix.bikeapp.ui.ride.dimming.`AmbientNavigationModeSettingsFragment$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.ride.inride.InRideSheetComponentsKt
import com.cyrolix.bikeapp.ui.ride.inride.NavigationZoomSettingsFragment
import com.cyrolix.bikeapp.ui.ride.inride.`NavigationZoomSettingsFragment$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserDialogKt

import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import io.ktor.http.QueryKt

import kotlin.collections.CollectionsKt__IteratorsJVMKt
import kotlin.collections.MapsKt__MapsKt
import kotlin.text.StringsKt
import kotlin.time.Instant

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit

// Shared composable callback: classId selects which call site runs, value0..value3 hold its captured arguments.
class RatingComponentsLambda : Function2<Composer, Int, Unit?> {

    /**
     * Set once at construction and read only by invoke. The constructors with a classId = 1, 6 or
     * 8 assignment fix it; the others take it from the caller. Any value outside 0..26 reaches the
     * fallback branch, which treats the slots as arguments of the image-crop screen.
     */
    val classId: Int
    /**
     * The four slots carry no fixed meaning: each branch casts them to its own types. A
     * constructor must therefore place each argument where the branch for its classId reads it, or
     * invoke throws at the cast.
     */
    val value3: Any?
    val value0: Any?
    val value1: Any?
    val value2: Any?

    constructor(
        modifier: Modifier,
        state: MutableState<*>,
        content: ComposableLambdaImpl,
        provider: BasicTextContextMenuProvider
    ) {
        // Branch 1 reads the modifier from value3 and the state, the content lambda and the
        // context menu provider from value0..value2, so this constructor hard-wires that layout
        // together with classId 1.
        classId = 1
        value3 = modifier
        value0 = state
        value1 = content
        value2 = provider
    }

    /**
     * The two state arguments land in value2 and value3, the slots from which branches such as 14,
     * 22, 23 and 25 read their State objects.
     */
    constructor(first: Any?, second: Any?, state: State<*>, mutableState: MutableState<*>, id: Int) {
        classId = id
        value0 = first
        value1 = second
        value2 = state
        value3 = mutableState
    }

    /**
     * The modifier goes to value3, where branches such as 4, 7 and 13 read it, and the third
     * argument goes to value2. The Int before id is never read.
     */
    constructor(first: Any?, second: Any?, modifier: Modifier, third: Any?, unused: Int, id: Int) {
        classId = id
        value0 = first
        value1 = second
        value3 = modifier
        value2 = third
    }

    /**
     * Stores the four arguments in order into value0..value3; the Int before id is not read.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, unused: Int, id: Int) {
        classId = id
        value0 = first
        value1 = second
        value2 = third
        value3 = fourth
    }

    /**
     * The function goes to value0, the slot from which branches such as 0, 2, 5, 9 and 18 read
     * their () -> Unit callback. The other three arguments shift into value1..value3.
     */
    constructor(first: Any?, second: Any?, third: Any?, function: Function0<*>, unused: Int, id: Int) {
        classId = id
        value1 = first
        value2 = second
        value3 = third
        value0 = function
    }

    /**
     * Puts the function in value0 and the modifier in value3, matching branches 2, 5 and 9, which
     * read a callback from value0 and a Modifier from value3.
     */
    constructor(first: Any?, second: Any?, function: Function0<*>, modifier: Modifier, unused: Int, id: Int) {
        classId = id
        value1 = first
        value2 = second
        value0 = function
        value3 = modifier
    }

    /**
     * The no-argument function goes to value0 and the callback to value2. Branch 3, for example,
     * reads a () -> Unit from value0 and a one-argument function from value2.
     */
    constructor(first: Any?, function: Function0<*>, callback: Function<*>, second: Any?, unused: Int, id: Int) {
        classId = id
        value1 = first
        value0 = function
        value2 = callback
        value3 = second
    }

    constructor(
        imageUrl: String?,
        image: MessageImage,
        success: MessageViewState.Success,
        model: MessageViewModel
    ) {
        // Branch 8 reads the image URL, the image load state, the success state and the view model
        // from value0..value3 in that order, so classId is fixed here.
        classId = 8
        value0 = imageUrl
        value1 = image
        value2 = success
        value3 = model
    }

    constructor(markerText: String, text: String, placeholder: String, function: Function0<*>?) {
        // Fixes classId 6. The function may be null; the row branch then omits its trailing icon
        // button.
        classId = 6
        value1 = markerText
        value2 = text
        value3 = placeholder
        value0 = function
    }

    /**
     * Called by the Compose runtime with the active composer and the caller's change bits. It
     * copies the slots into locals once and then runs exactly one branch.
     */
    override fun invoke(composer: Composer, changed: Int): Unit? {
        val modifierCompanion = Modifier.Companion
        // Filled only by branch 8, and only when the image finished loading as a drawable;
        // otherwise MessageDialog receives null.
        var drawable: Drawable? = null
        // Used by branch 6: it stays null when the text is blank, and that null later selects both
        // the placeholder label and the secondary text colour.
        var primaryText: String? = null
        // rememberedValue returns this sentinel when the current slot holds nothing yet. Each `===
        // empty` check below therefore builds a callback on first composition and reuses it on
        // later passes.
        val empty = Composer.Companion.Empty
        val unit = Unit
        val arg3 = value3
        val arg2 = value2
        val arg0 = value0
        val arg1 = value1
        when (classId) {
            0 -> {
                // Forwarding branches like this pass a fixed flag value through
                // Updater.updateChangedFlags instead of the incoming changed bits, so the callee
                // decides skipping on its own.
                FeedUtilsKt.PreCheckRatingScreen(arg0 as () -> Unit, arg1 as () -> Unit, arg2 as () -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            1 -> {
                val baseModifier = arg3 as Modifier
                val state = arg0 as MutableState<*>
                val compositableLambdaImpl = arg1 as ComposableLambdaImpl
                val basicTextContextMenuProvider = arg2 as BasicTextContextMenuProvider
                // The low two bits of changed equal 2 when the caller allows skipping. For
                // example, changed = 2 gives 2 and 3 = 2, so shouldCompose is false and the group
                // may be skipped. changed = 1 gives 1, so it composes, and changed and 1 passes
                // the force bit on.
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                // When shouldExecute declines, skipToGroupEnd in the else arm keeps the node tree
                // emitted by the previous pass untouched.
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    var rememberedValue = composerImpl.rememberedValue()
                    // The positioning callback wraps the state and is created only on first
                    // composition, so onGloballyPositioned keeps receiving the same instance
                    // across recompositions.
                    if (rememberedValue === empty) {
                        rememberedValue = `DateInputKt$$ExternalSyntheticLambda3`(state, 8)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    // The remembered callback is attached to the caller's modifier, so it sees the
                    // layout coordinates of the whole box that hosts the content.
                    val modifier = RulerKt.onGloballyPositioned(baseModifier, rememberedValue as (Any?) -> Unit)
                    // A Box-style node aligned to the top-start corner holds both the content and
                    // the context menu.
                    val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, true)
                    val compositeKeyHashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A reusable node is opened, then either created on first insertion or reused.
                    // Its properties can only be written after one of those two calls, and
                    // end(true) must later close the same node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // set_impl writes a property only when its value changed, while init_impl
                    // writes the key hash only when the node is first inserted. Together they keep
                    // the node in step with the current measure policy, the composition locals and
                    // the modifier.
                    Updater.set_impl(composerImpl, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composerImpl, compositeKeyHashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    // The content lambda runs inside the open node, so whatever it emits becomes a
                    // child of this box rather than a sibling.
                    compositableLambdaImpl.invoke(composerImpl, 0)
                    var rememberedValue2 = composerImpl.rememberedValue()
                    if (rememberedValue2 === empty) {
                        rememberedValue2 = `TooltipKt$$ExternalSyntheticLambda1`(state, 8)
                        composerImpl.updateRememberedValue(rememberedValue2)
                    }
                    // The context menu is composed after the content in the same box, with its own
                    // remembered callback built from the shared state.
                    basicTextContextMenuProvider.ContextMenu(rememberedValue2 as () -> Unit, composerImpl, 6)
                    // Closes the node opened by startReusableNode; a missing end would leave the
                    // slot table unbalanced.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // The painter and label come from value1 and value2, the click callback from
                // value0 and the modifier from value3.
                HtmlTextKt.ToolbarButton(arg1 as Painter, arg2 as String, arg0 as () -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(9))
                return unit
            }
            3 -> {
                // The view model sits in value1 and the back callback in value0, and the two
                // one-argument callbacks are read from value2 and value3.
                GpxImportFragmentKt.GpxImportScreen(arg1 as GpxImportViewModel, arg0 as () -> Unit, arg2 as (Any?) -> Unit, arg3 as (Any?) -> Unit, composer, Updater.updateChangedFlags(1))
                return unit
            }
            4 -> {
                // The style URI, the string and the camera bounds come from value0..value2 and the
                // modifier from value3.
                GpxImportFragmentKt.MapComposable(arg0 as MapStyleUri, arg1 as String, arg2 as CoordinateBounds, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            5 -> {
                // The string, the UcInterstitial and the modifier come from value1..value3, with
                // the callback last in the call but stored in value0.
                RoutePointAdapterKt.PlannerProgressContent(arg1 as String, arg2 as UcInterstitial, arg3 as Modifier, arg0 as () -> Unit, composer, Updater.updateChangedFlags(1))
                return unit
            }
            6 -> {
                val markerText = arg1 as String
                val text = arg2 as String
                var label = arg3 as String
                val onIconClick = arg0 as (() -> Unit)?
                val shouldCompose = (changed and 3) != 2
                val composerImpl2 = composer as ComposerImpl
                if (composerImpl2.shouldExecute(shouldCompose, changed and 1)) {
                    // The row fills the available size and gets 8 dp of horizontal padding;
                    // vertical padding keeps its default.
                    val modifier2 = OffsetKt.`padding_VpY3zN4$default`(SizeKt.FillWholeMaxSize, 8.0f, 0.0f, 2)
                    val vertical = Alignment.Companion.CenterVertically
                    // Children are laid out from the start edge and centred vertically in the row.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composerImpl2, 48)
                    val hashCode = composerImpl2.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = composerImpl2.currentCompositionLocalScope()
                    val materializeModifier2 = ZIndexModifierKt.materializeModifier(composerImpl2, modifier2)
                    val constructor2 = ComposeUiNode.Companion.Constructor
                    composerImpl2.startReusableNode()
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(constructor2)
                    } else {
                        composerImpl2.useNode()
                    }
                    Updater.set_impl(composerImpl2, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl2, currentCompositionLocalScope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composerImpl2, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl2, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl2, materializeModifier2, ComposeUiNode.Companion.SetModifier)
                    // The marker box is 48 dp with 8 dp of padding on every side, leaving 48 − 2 ×
                    // 8 = 32 dp for the marker text.
                    RoutePointAdapterKt.CharPointMarker_eaDK9VM(markerText, OffsetKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(modifierCompanion, 48.0f), 8.0f), 0L, 0L, composerImpl2, 48, 12)
                    OffsetKt.Spacer(composerImpl2, SizeKt.width_3ABfNKs(modifierCompanion, 8.0f))
                    // A blank text falls back to the placeholder, shown in the secondary color.
                    if (!StringsKt.isBlank(text)) {
                        // For example, text = "Home" sets primaryText, so the label becomes "Home"
                        // and uses the primary colour. text = "  " leaves primaryText null, so the
                        // label stays as the placeholder.
                        primaryText = text
                    }
                    if (primaryText != null) {
                        label = primaryText
                    }
                    // With a constant weight of 1 the check always passes and the clamp leaves it
                    // unchanged; these lines only guard the weight modifier's range.
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val clampedWeight = if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight
                    // The label takes all the row width left after the marker, the spacer and the
                    // optional button, and keeps 8 dp of end padding before the button.
                    val modifier3 = OffsetKt.`padding_qDBjuR0$default`(LayoutWeightElement(clampedWeight, true), 0.0f, 0.0f, 8.0f, 0.0f, 11)
                    // Each colour lookup runs in its own replace group, so switching between a
                    // real text and the placeholder does not misalign the remembered slots that
                    // follow.
                    val textColor = if (primaryText != null) {
                        composerImpl2.startReplaceGroup(1737896507)
                        CoreThemeKt.primaryTextColorForSurface(composerImpl2)
                    } else {
                        composerImpl2.startReplaceGroup(1737897597)
                        CoreThemeKt.secondaryTextColorForSurface(composerImpl2)
                    }
                    composerImpl2.end(false)
                    // The label is drawn with the body style read from LocalBikeAppTextStyles and
                    // the colour chosen above.
                    TextKt.Text_Nvy7gAk(label, modifier3, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, (composerImpl2.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body, composerImpl2, 0, 24960, 110584)
                    // The icon button appears only when a callback was given. The empty group in
                    // the else arm keeps the group structure stable when the callback switches
                    // between null and non-null.
                    if (onIconClick != null) {
                        composerImpl2.startReplaceGroup(-1959496410)
                        CardKt.IconButton(onIconClick, SizeKt.size_3ABfNKs(modifierCompanion, 48.0f), false, null, null, RoutePointAdapterKt.`_lambda$_1628099304`, composerImpl2, 1572912, 60)
                        composerImpl2.end(false)
                    } else {
                        composerImpl2.startReplaceGroup(-1958976509)
                        composerImpl2.end(false)
                    }
                    // Closes the row node opened above.
                    composerImpl2.end(true)
                } else {
                    composerImpl2.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                // Both lists come from value1 and value2, the callback from value0 and the
                // modifier from value3.
                DimensionKt.RoutingProfileInfoContent(arg1 as ImmutableList<*>, arg2 as ImmutableList<*>, arg0 as () -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(7))
                return unit
            }
            8 -> {
                // A null URL means the message has no remote image, so the dialog is shown at
                // once.
                val imageUrl = arg0 as String?
                val image = arg1 as MessageImage
                val success = arg2 as MessageViewState.Success
                val model = arg3 as MessageViewModel
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // While a remote image is still loading, the dialog is not shown yet.
                    if (imageUrl != null && image !is MessageImage.ImageDrawable && image !is MessageImage.Error) {
                        // The empty replace group keeps the slot layout consistent between the
                        // waiting state and the shown dialog.
                        composerImpl.startReplaceGroup(-1872377505)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1873225107)
                        val message: InAppMessage = success.record.message
                        // A missing title or body becomes an empty string, so MessageDialog always
                        // receives non-null text.
                        val title = message.title ?: ""
                        // Only a successful load supplies a drawable. For example, with a URL and
                        // an Error state, the dialog still opens and drawable stays null.
                        val imageDrawable = if (image is MessageImage.ImageDrawable) image else null
                        if (imageDrawable != null) {
                            drawable = imageDrawable.drawable
                        }
                        val body = message.body ?: ""
                        var actionLabel = message.actionLabel
                        if (actionLabel == null) {
                            // Without an action label, the ok string resource is loaded inside its
                            // own group. The else arm opens a matching empty group, so both paths
                            // emit one group.
                            actionLabel = `Level$EnumUnboxingLocalUtility`.m(composerImpl, 1463603833, R.string.ok, composerImpl, false)
                        } else {
                            composerImpl.startReplaceGroup(1463603120)
                            composerImpl.end(false)
                        }
                        // changedInstance compares by identity. The action callback is rebuilt
                        // whenever a different model or success state arrives, so it never acts on
                        // a stale message record.
                        val actionChanged = composerImpl.changedInstance(model) or composerImpl.changedInstance(success)
                        var onAction = composerImpl.rememberedValue()
                        if (actionChanged || onAction === empty) {
                            onAction = `MessageDialogScreenKt$$ExternalSyntheticLambda5`(model, success, 1)
                            composerImpl.updateRememberedValue(onAction)
                        }
                        val dismissChanged = composerImpl.changedInstance(model) or composerImpl.changedInstance(success)
                        var onDismiss = composerImpl.rememberedValue()
                        if (dismissChanged || onDismiss === empty) {
                            // Built by the same callback type as the action but with a different
                            // selector argument, and rebuilt under the same model or success
                            // identity rule.
                            onDismiss = `MessageDialogScreenKt$$ExternalSyntheticLambda5`(model, success, 2)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        // The dialog width is the full available width minus 16 dp of padding on
                        // each side, capped at 640 dp. On an 800 dp wide screen, for example, the
                        // content is held to 640 dp.
                        MessageDialogScreenKt.MessageDialog(title, drawable, body, actionLabel, onAction as () -> Unit, onDismiss as () -> Unit, SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(OffsetKt.`padding_VpY3zN4$default`(modifierCompanion, 16.0f, 0.0f, 2), 0.0f, 640.0f, 1), 1.0f), composerImpl, 0)
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                // The view model, the string and the modifier come from value1..value3 and the
                // close callback from value0.
                MessageDialogScreenKt.MessageDialogScreen(arg1 as MessageViewModel, arg2 as String, arg3 as Modifier, arg0 as () -> Unit, composer, Updater.updateChangedFlags(1))
                return unit
            }
            10 -> {
                // Branches 10 to 12 share the layer-switch screen: a group, a layer and a group
                // row, each receiving a two-argument toggle callback.
                LayerSwitchScreenKt.LayerGroupScreen(arg1 as MapLayerGroup, arg0 as () -> Unit, arg2 as (Any?, Any?) -> Unit, arg3 as PersistentMap<*, *>, composer, Updater.updateChangedFlags(1))
                return unit
            }
            11 -> {
                LayerSwitchScreenKt.MapLayer(arg0 as MapLayer, arg1 as (Any?, Any?) -> Unit, arg3 as Modifier, arg2 as FeedbackSubcategory, composer, Updater.updateChangedFlags(393))
                return unit
            }
            12 -> {
                // The group sits in value0, the two callbacks in value1 and value2, and the
                // modifier in value3.
                LayerSwitchScreenKt.MapLayerGroup(arg0 as MapLayerGroup, arg1 as (Any?, Any?) -> Unit, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(3073))
                return unit
            }
            13 -> {
                // The label, the current Instant and its setter come from value0..value2 and the
                // modifier from value3.
                DebugTimeWheelKt.DebugInstantSettingRow(arg0 as String, arg1 as Instant, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(7))
                return unit
            }
            14 -> {
                val firstBadgeState = arg0 as State<*>
                val fragment = arg1 as RouteChoiceFragment
                val setState = arg2 as State<*>
                val secondBadgeState = arg3 as State<*>
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // A top-aligned, start-aligned column with 8 dp of padding stacks up to two
                    // badged boxes.
                    val modifier = OffsetKt.padding_3ABfNKs(modifierCompanion, 8.0f)
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composerImpl, 0)
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composerImpl.currentCompositionLocalScope()
                    val materializeModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set_impl(composerImpl, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composerImpl, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.init_impl(composerImpl, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    // The first badged box is always shown: its badge reads firstBadgeState and
                    // its content is built from the fragment.
                    HtmlTextKt.BadgedBox(Thread_jvmKt.rememberComposableLambda(-1146522986, composerImpl, `NavigationFragment$$ExternalSyntheticLambda42`(firstBadgeState, 2)), null, Thread_jvmKt.rememberComposableLambda(2126419992, composerImpl, `RouteChoiceFragment$$ExternalSyntheticLambda65`(fragment, 0)), composerImpl, 390)
                    // The set held by setState decides the second box. An empty set shows only the
                    // first box; any element adds an 8 dp spacer and a second box whose badge
                    // reads secondBadgeState.
                    if (!(setState.value as PersistentOrderedSet<*>).isEmpty()) {
                        composerImpl.startReplaceGroup(-883901413)
                        OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(modifierCompanion, 8.0f))
                        HtmlTextKt.BadgedBox(Thread_jvmKt.rememberComposableLambda(113855771, composerImpl, `NavigationFragment$$ExternalSyntheticLambda42`(secondBadgeState, 3)), null, Thread_jvmKt.rememberComposableLambda(1570175005, composerImpl, `RouteChoiceFragment$$ExternalSyntheticLambda65`(fragment, 1)), composerImpl, 390)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-883123964)
                        composerImpl.end(false)
                    }
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                // The stat list, the selected StatType and its callback come from value0..value2
                // and the modifier from value3.
                AmbientRideLayoutSettingsScreenKt.AmbientRideStatList(arg0 as ImmutableList<*>, arg1 as StatType, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            16 -> {
                // The layout type, the stat list and a two-argument callback come from
                // value0..value2 and the modifier from value3.
                AmbientRideLayoutSettingsScreenKt.StatsConfiguration(arg0 as AmbientRideLayoutType, arg1 as ImmutableList<*>, arg2 as (Any?, Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(385))
                return unit
            }
            17 -> {
                // The user wrapper and the distance formatter come from value0 and value1, with
                // the modifier in value3 passed before the content lambda held in value2.
                GroupRideComponentsKt.UserDetailContent(arg0 as UserLocationWrapper, arg1 as DistanceFormatter, arg3 as Modifier, arg2 as ComposableLambdaImpl, composer, Updater.updateChangedFlags(3073))
                return unit
            }
            18 -> {
                // The formatter, the view model and the string come from value1..value3 and the
                // back callback from value0.
                GroupRideFragmentKt.GroupRideScreen(arg1 as DistanceFormatter, arg2 as GroupRideViewModel, arg3 as String, arg0 as () -> Unit, composer, Updater.updateChangedFlags(1))
                return unit
            }
            19 -> {
                GroupRideFragmentKt.SuccessContent(arg0 as MapStyleUri, arg1 as ImmutableList<*>, arg2 as (Any?) -> Unit, arg3 as ComposableLambdaImpl, composer, Updater.updateChangedFlags(3073))
                return unit
            }
            20 -> {
                // value0 holds the callback, value1 the plan list, value2 the chosen
                // AvailableRoutePlan and value3 the selection callback.
                GroupRideFragmentKt.PreviewButtons(arg0 as () -> Unit, arg1 as ImmutableList<*>, arg2 as AvailableRoutePlan, arg3 as (Any?) -> Unit, composer, Updater.updateChangedFlags(1))
                return unit
            }
            21 -> {
                // The style URI, the list and its callback come from value0..value2 and the
                // modifier from value3.
                GroupRideFragmentKt.MapComposable(arg0 as MapStyleUri, arg1 as ImmutableList<*>, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            22 -> {
                val datePickerState = arg0 as DatePickerStateImpl
                val onDateSelected = arg1 as (Any?) -> Unit
                val enabledState = arg2 as State<*>
                val mutableState = arg3 as MutableState<*>
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // changed compares by equality. The click handler is rebuilt when the picker
                    // state or the selection callback differs, and it also captures mutableState.
                    val inputsChanged = composerImpl.changed(datePickerState) or composerImpl.changed(onDateSelected)
                    var onClick = composerImpl.rememberedValue()
                    if (inputsChanged || onClick === empty) {
                        onClick = `ComposerImpl$$ExternalSyntheticLambda0`(datePickerState, mutableState, onDateSelected, 28)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The enabled state is read during composition, so the button recomposes
                    // whenever enabledState changes.
                    CardKt.TextButton(onClick as () -> Unit, null, enabledState.value as Boolean, null, null, null, DetourComponentsKt.`lambda$635166971`, composerImpl, 805306368, 506)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                val modeOptions = arg0 as List<*>
                val fragment = arg1 as AmbientNavigationModeSettingsFragment
                val selectedState = arg2 as State<*>
                val toggleState = arg3 as State<*>
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val stringResource = _Collections.stringResource(composerImpl, R.string.ambient_mode_toggle_title)
                    composerImpl.startReplaceGroup(-36046516)
                    // The list capacity matches the option count, for example 3 for three modes;
                    // collectionSizeOrDefault falls back to 10 only for non-collections.
                    val arrayList = ArrayList<SelectorPopupItem>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(modeOptions, 10))
                    // Each option is a pair of a mode and an icon resource id; the id arrives as a
                    // Number and is converted to Int.
                    for (pair in modeOptions as Iterable<Pair<*, *>>) {
                        val navMode = pair.first as AmbientNavigationMode
                        val iconRes = (pair.second as Number).toInt()
                        // An option is selected when it equals the current state value. A null
                        // state value selects no option.
                        val selected = navMode == selectedState.value as AmbientNavigationMode?
                        val titleRes = when (navMode.ordinal) {
                            0 -> R.string.ambient_mode_disabled
                            1 -> R.string.ambient_mode_enabled
                            2 -> R.string.ambient_mode_wakeup
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                                return null
                            }
                        }
                        val modeTitle = _Collections.stringResource(composerImpl, titleRes)
                        val descriptionRes = when (navMode.ordinal) {
                            0 -> R.string.ambient_mode_disabled_description
                            1 -> R.string.ambient_mode_enabled_description
                            2 -> R.string.ambient_mode_wakeup_description
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                                return null
                            }
                        }
                        val modeDescription = _Collections.stringResource(composerImpl, descriptionRes)
                        // The toggle state decides dimming. With the toggle off, every unselected
                        // option is dimmed and the selected one is not; with the toggle on, none
                        // is dimmed.
                        val dimmed = !selected && !(toggleState.value as Boolean)
                        arrayList.add(SelectorPopupItem(navMode, iconRes, modeTitle, modeDescription, selected, dimmed))
                    }
                    composerImpl.end(false)
                    // The items are converted to a persistent list before they are handed to the
                    // popup.
                    val persistentList = QueryKt.toPersistentList(arrayList)
                    val checked = toggleState.value as Boolean
                    // Both popup callbacks capture the fragment and are rebuilt only when the
                    // fragment instance changes.
                    val pickChanged = composerImpl.changedInstance(fragment)
                    var onOptionPicked = composerImpl.rememberedValue()
                    if (pickChanged || onOptionPicked === empty) {
                        onOptionPicked = `CodecsKt$$ExternalSyntheticLambda1`(fragment, 2)
                        composerImpl.updateRememberedValue(onOptionPicked)
                    }
                    val hideChanged = composerImpl.changedInstance(fragment)
                    var onHidePopup = composerImpl.rememberedValue()
                    if (hideChanged || onHidePopup === empty) {
                        onHidePopup = `AmbientNavigationModeSettingsFragment$$ExternalSyntheticLambda0`(fragment, 2)
                        composerImpl.updateRememberedValue(onHidePopup)
                    }
                    // The popup receives the title, the items, both callbacks and the toggle's
                    // checked value, plus a composable lambda built from toggleState and the
                    // fragment.
                    MapsKt__MapsKt.SelectorPopupContent(stringResource, persistentList, onOptionPicked as (Any?) -> Unit, onHidePopup as () -> Unit, null, null, checked, true, Thread_jvmKt.rememberComposableLambda(1955130419, composerImpl, `BufferedChannel$$ExternalSyntheticLambda1`(19, toggleState, fragment)), composerImpl, 113246208, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            24 -> {
                InRideSheetComponentsKt.TrackingOnlyMetrics(arg0 as ValueAndUnit, arg1 as ValueAndUnit, arg2 as ValueAndUnit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            25 -> {
                // Same flow as branch 23, but for zoom levels: titles come from toTitleRes and no
                // description is shown.
                val zoomOptions = arg0 as List<*>
                val fragment = arg1 as NavigationZoomSettingsFragment
                val selectedState = arg2 as State<*>
                val toggleState = arg3 as State<*>
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    val stringResource = _Collections.stringResource(composerImpl, R.string.navigation_settings_zoom_title)
                    composerImpl.startReplaceGroup(-49917590)
                    val arrayList = ArrayList<SelectorPopupItem>(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(zoomOptions, 10))
                    for (pair in zoomOptions as Iterable<Pair<*, *>>) {
                        val zoomLevel = pair.first as ZoomLevel
                        val iconRes = (pair.second as Number).toInt()
                        val selected = zoomLevel == selectedState.value as ZoomLevel?
                        val zoomTitle = _Collections.stringResource(composerImpl, TrackingSettingsDialogKt.toTitleRes(zoomLevel))
                        val dimmed = !selected && !(toggleState.value as Boolean)
                        // The zoom items pass an empty description, unlike the ambient mode items,
                        // which pass a description resource.
                        arrayList.add(SelectorPopupItem(zoomLevel, iconRes, zoomTitle, "", selected, dimmed))
                    }
                    composerImpl.end(false)
                    val persistentList2 = QueryKt.toPersistentList(arrayList)
                    val checked = toggleState.value as Boolean
                    val pickChanged = composerImpl.changedInstance(fragment)
                    var onOptionPicked = composerImpl.rememberedValue()
                    if (pickChanged || onOptionPicked === empty) {
                        onOptionPicked = `CodecsKt$$ExternalSyntheticLambda1`(fragment, 3)
                        composerImpl.updateRememberedValue(onOptionPicked)
                    }
                    val hideChanged = composerImpl.changedInstance(fragment)
                    var onHidePopup = composerImpl.rememberedValue()
                    if (hideChanged || onHidePopup === empty) {
                        onHidePopup = `NavigationZoomSettingsFragment$$ExternalSyntheticLambda0`(fragment, 1)
                        composerImpl.updateRememberedValue(onHidePopup)
                    }
                    MapsKt__MapsKt.SelectorPopupContent(stringResource, persistentList2, onOptionPicked as (Any?) -> Unit, onHidePopup as () -> Unit, null, null, checked, true, Thread_jvmKt.rememberComposableLambda(1504998813, composerImpl, `BufferedChannel$$ExternalSyntheticLambda1`(20, toggleState, fragment)), composerImpl, 113246208, 48)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                // Two areas come from value0 and value1, followed by the selection callback from
                // value2 and the modifier from value3.
                AreaChooserDialogKt.AreaItem(arg0 as Area, arg1 as Area, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
            else -> {
                // The fallback for any other classId: the bitmap comes from value1, the close
                // callback from value0, the result callback from value2 and the modifier from
                // value3.
                AreaChooserDialogKt.CropProfileImageScreen(arg1 as Bitmap, arg0 as () -> Unit, arg2 as (Any?) -> Unit, arg3 as Modifier, composer, Updater.updateChangedFlags(1))
                return unit
            }
        }
    }
}
