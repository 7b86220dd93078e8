/*
 * Holds a lambdaId and up to four captured values, and when Compose calls invoke with a composer
 * and a changed mask, it replays the composable that lambdaId picks using those values. The
 * constructors differ only in which argument lands in which of first to fourth, so each
 * constructor and the invoke case it feeds must agree on slot order. Most cases hand the four
 * values to another composable with a fixed changed mask. Cases 2, 3 and 5 draw their own content:
 * they honour the skip check and cache click handlers in the composer's remembered slots. All
 * fields are set once in a constructor and never change.
 */
package com.cyrolix.bikeapp.ui.user

import android.graphics.Bitmap
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardKt
import androidx.compose.material3.DatePickerStateImpl
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.room.util.StringUtil
import coil3.network.internal.UtilsKt
import coil3.util.DrawableUtils
import coil3.util.IntPair
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.FirstRidePromptSheetKt
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideFragmentKt
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourComponentsKt
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationModeSettingsFragment
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationModeSettingsFragmentExternalSyntheticLambda0
import com.cyrolix.bikeapp.ui.ride.inride.InRideSheetComponentsKt
import com.cyrolix.bikeapp.ui.ride.inride.NavigationZoomSettingsFragment
import com.cyrolix.bikeapp.ui.ride.inride.NavigationZoomSettingsFragmentExternalSyntheticLambda0
import com.cyrolix.bikeapp.ui.user.profile.AreaChooserDialogKt
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.MediaUploadItem
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt
import io.intercom.android.sdk.models.Avatar
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda0`
import io.ktor.http.QueryKt
import java.io.Serializable
import kotlin.text.RegexKt
import kotlin.text.UStringsKt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`
import okio.Okio__OkioKt
import okio.`Options$Companion`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.android.utils.ValueAndUnit

/**
 * Implements Function2 so the composer and changed value arrive untyped; each case casts them to
 * GapComposer and Int itself.
 */
class RatingComponentsKtExternalSyntheticLambda5 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the case in invoke: values 0 to 14 each have their own case, and any other value
     * reaches the TopBar case at the end.
     */
    @JvmField val lambdaId: Byte
    /**
     * The slots have no fixed meaning, and each case casts them to its own types. A value stored
     * for one lambdaId but read under another fails with ClassCastException inside invoke, not
     * when the object is built.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(modifier: Modifier?, text: String?, list: List<*>?, function: Function0<*>?, changed: Int) {
        // Always builds case 8: modifier goes to fourth, text to second, the list to third and the
        // click callback to first, the order FooterNoticePill is fed from.
        lambdaId = 8
        fourth = modifier
        second = text
        third = list
        first = function
    }

    /**
     * Puts the modifier in fourth and the two strings in first and second, the shape cases 7 and
     * 11 read; the fourth argument lands in third.
     */
    constructor(modifier: Modifier?, text: String?, otherText: String?, value: Any?, changed: Int, kind: Byte) {
        lambdaId = kind
        fourth = modifier
        first = text
        second = otherText
        third = value
    }

    /**
     * Stores the four values in argument order under a caller-chosen id.
     */
    constructor(kind: Byte, changed: Int, firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?) {
        lambdaId = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Puts the callback in first and the other values in second to fourth, the shape cases 14 and
     * the final case read, where first is the click or back handler.
     */
    constructor(value: Any?, serializable: Serializable?, otherValue: Any?, function: Function0<*>?, changed: Int, kind: Byte) {
        lambdaId = kind
        second = value
        third = serializable
        fourth = otherValue
        first = function
    }

    /**
     * Keeps the values in order with the state objects in third and fourth; in case 2, third is
     * the enabled state and fourth the year-picker state.
     */
    constructor(value: Any?, otherValue: Any?, state: State<*>?, mutableState: MutableState<*>?, kind: Byte) {
        lambdaId = kind
        first = value
        second = otherValue
        third = state
        fourth = mutableState
    }

    /**
     * Callback in first, value in second and a Function1 in third, the shape cases 6 and 9 read.
     */
    constructor(value: Any?, function: Function0<*>?, function1: Function1<*, *>?, otherValue: Any?, changed: Int, kind: Byte) {
        lambdaId = kind
        second = value
        first = function
        third = function1
        fourth = otherValue
    }

    /**
     * Always builds case 10: list, shape and attachment renderer go to first, second and third,
     * and the modifier goes to fourth.
     */
    constructor(list: List<*>?, shape: RoundedCornerShape?, modifier: Modifier?, function: Function2<*, *, *>?, changed: Int) {
        lambdaId = 10
        first = list
        second = shape
        fourth = modifier
        third = function
    }

    // Each lambdaId selects one of the composable lambdas that share this class.
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        // Forwarding cases ignore changedObject and give the callee Updater.updateChangedFlags(1)
        // as its changed mask; only cases 2, 3 and 5 read changedObject.
        when (lambdaId.toInt()) {
            0 -> {
                // These casts follow the slot order the matching constructor wrote, and they are
                // nullable, so a null slot is passed through to the callee.
                val onNext = first as Function0<*>?
                val onSkip = second as Function0<*>?
                val onBack = third as Function0<*>?
                val modifier = fourth as Modifier?
                FeedUtilsKt.PreCheckRatingScreen(onNext, onSkip, onBack, modifier, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val mapStyle = first as MapStyleUri?
                val immutableList = second as ImmutableList<*>?
                val callback = third as Function1<*, *>?
                val modifier = fourth as Modifier?
                GroupRideFragmentKt.MapComposable(mapStyle, immutableList, callback, modifier, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val datePickerState = first as DatePickerStateImpl?
                val changeYear = second as Function1<*, *>?
                val enabled = third as State<*>
                val showYearPicker = fourth as MutableState<*>?
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                // The body runs unless the low two bits of changed equal 2. For example, changed =
                // 2 gives (2 and 3) == 2, so the composer may skip and keep its earlier output,
                // while changed = 0 or 3 makes the first argument true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The cached click handler is keyed on datePickerState and changeYear only;
                    // showYearPicker is captured when the handler is built, and a change to it
                    // alone reuses the cached handler.
                    val invalid = composer.changed(datePickerState) or composer.changed(changeYear)
                    // rememberedValue reads the next slot of this group, so the remember steps
                    // must run in the same order on every composition.
                    var onClick = composer.rememberedValue()
                    // Empty marks a slot being filled for the first time; in that case, or when a
                    // key changed, a new handler replaces the cached one.
                    if (invalid || onClick === `Composer$Companion`.Empty) {
                        onClick = `ConnectPlan$$ExternalSyntheticLambda0`(datePickerState, showYearPicker, changeYear, 13.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // enabled must be non-null and its value a Boolean; anything else throws
                    // ClassCastException here.
                    CardKt.TextButton(onClick as Function0<*>?, null, enabled.value as Boolean, null, null, null, DetourComponentsKt.`lambda$635166971`, composer, 805306368, 506)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // options must be non-null, and each element must be a Pair of an
                // AmbientNavigationMode and a numeric icon resource id; other shapes throw at the
                // casts in the loop.
                val options = first as List<*>
                val fragment = second as AmbientNavigationModeSettingsFragment?
                val currentSelected = third as State<*>
                val isFreeVersion = fourth as State<*>
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val title = Util.stringResource(R.string.ambient_mode_toggle_title, composer)
                    // The loop sits in its own replace group because it calls stringResource twice
                    // per option, so later slots stay aligned when the option count changes.
                    composer.startReplaceGroup(-36046516)
                    val items = ArrayList<SelectorPopupItem>(options.size)
                    for (element in options) {
                        val pair = element as Pair<*, *>
                        val mode = pair.first as AmbientNavigationMode
                        val iconRes = (pair.second as Number).toInt()
                        // Selection compares by identity, which for enum constants gives the same
                        // result as equality.
                        val selected = mode === (currentSelected.value as AmbientNavigationMode?)
                        // Titles are chosen by ordinal, not by name: ordinals 0, 1 and 2 map to
                        // the disabled, enabled and wakeup strings, so reordering the enum changes
                        // which text each mode shows.
                        val titleRes = when (mode.ordinal) {
                            0 -> R.string.ambient_mode_disabled
                            1 -> R.string.ambient_mode_enabled
                            2 -> R.string.ambient_mode_wakeup
                            else -> {
                                // An ordinal above 2 calls m on this helper and leaves invoke with
                                // null, before the popup is drawn.
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                        val label = Util.stringResource(titleRes, composer)
                        // Descriptions use the same ordinal mapping as the titles.
                        val descriptionRes = when (mode.ordinal) {
                            0 -> R.string.ambient_mode_disabled_description
                            1 -> R.string.ambient_mode_enabled_description
                            2 -> R.string.ambient_mode_wakeup_description
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                        val description = Util.stringResource(descriptionRes, composer)
                        // An item is selectable only when it is not the current one and the app is
                        // not the free version. With isFreeVersion true no item is selectable;
                        // with false, every option except the current one is.
                        val selectable = !selected && !(isFreeVersion.value as Boolean)
                        items.add(SelectorPopupItem(mode, iconRes, label, description, selected, selectable))
                    }
                    // Closes the replace group opened before the loop.
                    composer.end(false)
                    // Turns the collected items into the persistent list type the popup takes.
                    val selectorPopupItems = QueryKt.toPersistentList(items)
                    val freeVersion = isFreeVersion.value as Boolean
                    // changedInstance compares by identity, so onSelect is rebuilt only for a
                    // different fragment instance or on first composition.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    if (fragmentChanged || onSelect === `Composer$Companion`.Empty) {
                        onSelect = `HttpClient$$ExternalSyntheticLambda0`(fragment, 3.toByte())
                        composer.updateRememberedValue(onSelect)
                    }
                    val onItemSelected = onSelect as Function1<*, *>?
                    val fragmentChangedAgain = composer.changedInstance(fragment)
                    // The dismiss handler has its own remembered slot with the same fragment key.
                    // The check above is repeated because each changedInstance call consumes its
                    // own slot.
                    var onDismiss = composer.rememberedValue()
                    if (fragmentChangedAgain || onDismiss === `Composer$Companion`.Empty) {
                        onDismiss = AmbientNavigationModeSettingsFragmentExternalSyntheticLambda0(fragment, 2.toByte())
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The popup receives the title, the items, both handlers, the free-version
                    // flag and a remembered composable lambda keyed 1955130419 that captures
                    // isFreeVersion and the fragment.
                    UtilsKt.SelectorPopupContent(title, selectorPopupItems, onItemSelected, onDismiss as Function0<*>?, null, null, freeVersion, true,
                            Expect_jvmKt.rememberComposableLambda(1955130419, composer,
                            `BufferedChannel$$ExternalSyntheticLambda1`(isFreeVersion, fragment, 25.toByte())), composer,
                            113246208, 48)
                    return Unit
                }
                // When skipping, the earlier popup output is kept unchanged.
                composer.skipToGroupEnd()
                return Unit
            }
            4 -> {
                val time = first as ValueAndUnit?
                val distance = second as ValueAndUnit?
                val speed = third as ValueAndUnit?
                val modifier = fourth as Modifier?
                InRideSheetComponentsKt.TrackingOnlyMetrics(time, distance, speed, modifier, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            5 -> {
                // Same flow as case 3 but for zoom levels: elements are Pairs of a ZoomLevel and
                // an icon resource id, titles come from toTitleRes, and no description resource is
                // looked up.
                val zoomLevels = first as List<*>
                val fragment = second as NavigationZoomSettingsFragment?
                val currentSelected = third as State<*>
                val isFreeVersion = fourth as State<*>
                val composer = composerObject as GapComposer
                val changed = changedObject as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val title = Util.stringResource(R.string.navigation_settings_zoom_title, composer)
                    // Replace group around the loop, closed by end(false) below, for the same
                    // slot-alignment reason as in case 3.
                    composer.startReplaceGroup(-49917590)
                    val items = ArrayList<SelectorPopupItem>(zoomLevels.size)
                    for (element in zoomLevels) {
                        val pair = element as Pair<*, *>
                        val level = pair.first as ZoomLevel?
                        val iconRes = (pair.second as Number).toInt()
                        // level may be null; a null level counts as selected when currentSelected
                        // also holds null.
                        val selected = level === (currentSelected.value as ZoomLevel?)
                        val label = Util.stringResource(FirstRidePromptSheetKt.toTitleRes(level), composer)
                        // Same selectable rule as case 3: never the current level, and nothing at
                        // all in the free version.
                        val selectable = !selected && !(isFreeVersion.value as Boolean)
                        items.add(SelectorPopupItem(level, iconRes, label, "", selected, selectable))
                    }
                    composer.end(false)
                    val selectorPopupItems = QueryKt.toPersistentList(items)
                    val freeVersion = isFreeVersion.value as Boolean
                    // Handler caching mirrors case 3, keyed on this fragment instance, with ids 4
                    // and 1 for the select and dismiss handlers.
                    val fragmentChanged = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    if (fragmentChanged || onSelect === `Composer$Companion`.Empty) {
                        onSelect = `HttpClient$$ExternalSyntheticLambda0`(fragment, 4.toByte())
                        composer.updateRememberedValue(onSelect)
                    }
                    val onItemSelected = onSelect as Function1<*, *>?
                    val fragmentChangedAgain = composer.changedInstance(fragment)
                    var onDismiss = composer.rememberedValue()
                    if (fragmentChangedAgain || onDismiss === `Composer$Companion`.Empty) {
                        onDismiss = NavigationZoomSettingsFragmentExternalSyntheticLambda0(fragment, 1.toByte())
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The trailing composable lambda is keyed 1504998813 and built with id 26,
                    // distinct from the key and id used in case 3.
                    UtilsKt.SelectorPopupContent(title, selectorPopupItems, onItemSelected, onDismiss as Function0<*>?, null, null, freeVersion, true,
                            Expect_jvmKt.rememberComposableLambda(1504998813, composer,
                            `BufferedChannel$$ExternalSyntheticLambda1`(isFreeVersion, fragment, 26.toByte())), composer,
                            113246208, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Bitmap comes from second and the back handler from first, the order written by
                // the constructor taking (value, function, function1, otherValue).
                val bitmap = second as Bitmap?
                val onBack = first as Function0<*>?
                val onCropped = third as Function1<*, *>?
                val modifier = fourth as Modifier?
                AreaChooserDialogKt.CropProfileImageScreen(bitmap, onBack, onCropped, modifier, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val modifier = fourth as Modifier?
                val text = first as String?
                val cta = second as String?
                val featureSamplingInfo = third as List<*>?
                DrawableUtils.ExpandedFooterNotice(modifier, text, cta, featureSamplingInfo, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                // Reads back the slots written by the id-8 constructor.
                val modifier = fourth as Modifier?
                val text = second as String?
                val featureSamplingInfo = third as List<*>?
                val onClick = first as Function0<*>?
                DrawableUtils.FooterNoticePill(modifier, text, featureSamplingInfo, onClick, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val mediaItem = second as MediaUploadItem?
                val onRemoveClick = first as Function0<*>?
                val displayAsImage = third as Function1<*, *>?
                val onPlayListener = fourth as Function1<*, *>?
                IntPair.MediaItemWithState(mediaItem, onRemoveClick, displayAsImage, onPlayListener, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                // Reads back the slots written by the id-10 constructor.
                val attachments = first as List<*>?
                val shape = second as RoundedCornerShape?
                val modifier = fourth as Modifier?
                val attachmentView = third as Function2<*, *, *>?
                StringUtil.GroupedFiles(attachments, shape, modifier, attachmentView, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val modifier = fourth as Modifier?
                val notice = first as String?
                val showLess = second as String?
                val onShowMoreLess = third as Function1<*, *>?
                UStringsKt.MergedConversationRow(modifier, notice, showLess, onShowMoreLess, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            12 -> {
                val helpCenterViewModel = first as HelpCenterViewModel?
                val screenName = second as String?
                val onContactUsClicked = third as Function1<*, *>?
                val onCollectionClick = fourth as Function1<*, *>?
                Okio__OkioKt.HelpCenterCollectionDetailsScreen(helpCenterViewModel, screenName, onContactUsClicked, onCollectionClick, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            13 -> {
                val helpCenterViewModel = first as HelpCenterViewModel?
                val collections = second as List<*>?
                val onContactUsClicked = third as Function1<*, *>?
                val onCollectionClick = fourth as Function1<*, *>?
                `Options$Companion`.HelpCenterCollectionsScreen(helpCenterViewModel, collections, onContactUsClicked, onCollectionClick, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            14 -> {
                // avatars must be an ArrayList, not just any List; another list type throws at
                // this cast.
                val newConversationCard = second as HomeCards.HomeNewConversationData?
                val avatars = third as ArrayList<*>?
                val avatarWrapper = fourth as AvatarWrapper?
                val onClick = first as Function0<*>?
                NewConversationCardKt.NewConversationCardV1(newConversationCard, avatars, avatarWrapper, onClick, composerObject as GapComposer?, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Any lambdaId outside 0 to 14 lands here.
                val avatar = second as Avatar?
                val title = third as String?
                val subtitle = fourth as String?
                val onBackClicked = first as Function0<*>?
                RegexKt.TopBar(avatar, title, subtitle, onBackClicked, composerObject as GapComposer?, Updater.updateChangedFlags(7))
                return Unit
            }
        }
    }
}
