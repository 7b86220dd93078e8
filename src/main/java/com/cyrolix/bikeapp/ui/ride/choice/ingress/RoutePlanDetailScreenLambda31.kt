/*
 * Runs one of three composable bodies, chosen by classId, through Compose's changed-flag and
 * remembered-value protocol. Body 0 provides a surface background from the theme and nests a new
 * instance with classId 1 as its content. Body 1 remembers a scroll state, can start an effect
 * tied to the viewport size, and wraps PlaceChooserLambda11 content in IntroShowcase. Body 2 reads
 * a nullable Boolean state and, when it holds a value, builds cached callbacks for
 * RoutingProfileSelectorContent. The fields are untyped slots whose meaning depends on the
 * constructor, so each branch casts them back before use.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.pager.`PagerKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.fragment.app.`Fragment$$ExternalSyntheticOutline0`
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileSelectorBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileSelectorBottomSheetFragmentLambda4
import com.cyrolix.bikeapp.ui.places.PlaceChooserLambda11
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import kotlin.io.ByteStreamsKt
import kotlin.uuid.UuidKt
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.`StartedLazily$command$1`
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * Holds three composable bodies; [classId] selects which one [invoke] runs.
 */
class RoutePlanDetailScreenLambda31 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. The second constructor supplies 0 or 1, and the first
     * constructor always sets 2. Any value other than 0 or 1 falls into the profile-selector
     * branch.
     */
    val classId: Int
    /**
     * The first constructor stores here a MutableState whose value is read as Boolean?, and the
     * second stores a Function0. Invoke casts the slot according to classId, so a classId must
     * always be paired with the constructor that fills the matching types, or the cast throws
     * ClassCastException.
     */
    val selectedRoutingProfile: Any?
    val selectedRoutingProfileLocalized: Any?
    val contained: Any?
    val isVisible: Any?
    val scope: Any?
    val bottomSheet: Any?
    val ignoreModalBottomSheetDismiss: Boolean
    /**
     * Holds an item MutableState from the first constructor, or a Function0 from the second.
     */
    val routingProfileItems: Any?
    val introStepsPending: Boolean
    /**
     * In branch 2 this holds a State whose value is read as RoutingFactorProfile?. In branches 0
     * and 1 it holds the RoutePlanType.
     */
    val isProductSelectorOpen: Any?

    constructor(
        selectedState: MutableState<*>,
        profileList: AbstractPersistentList<*>,
        containedState: MutableState<*>,
        visibleState: MutableState<*>,
        coroutineScope: CoroutineScope,
        fragment: RoutingProfileSelectorBottomSheetFragment,
        ignoreDismiss: Boolean,
        itemsState: MutableState<*>,
        introPending: Boolean,
        productState: MutableState<*>,
    ) {
        // Fixed at 2, so an instance built here only ever takes the else branch of invoke, which
        // expects exactly the types passed to this constructor.
        this.classId = 2
        this.selectedRoutingProfile = selectedState
        this.selectedRoutingProfileLocalized = profileList
        this.contained = containedState
        this.isVisible = visibleState
        this.scope = coroutineScope
        this.bottomSheet = fragment
        this.ignoreModalBottomSheetDismiss = ignoreDismiss
        this.routingProfileItems = itemsState
        this.introStepsPending = introPending
        this.isProductSelectorOpen = productState
    }

    /**
     * Serves branches 0 and 1. Branch 0 passes its own fields back into this constructor with
     * classId 1, so both instances share the same callbacks and route plan type.
     */
    constructor(
        ignoreDismiss: Boolean,
        profileAction: Function0<*>,
        introPending: Boolean,
        localizedAction: Function0<*>,
        routePlanType: RoutePlanType,
        containedAction: Function0<*>,
        visibleAction: Function0<*>,
        scopeAction: Function0<*>,
        bottomSheetAction: Function0<*>,
        itemsAction: Function0<*>,
        classId: Int,
    ) {
        this.classId = classId
        this.ignoreModalBottomSheetDismiss = ignoreDismiss
        this.selectedRoutingProfile = profileAction
        this.introStepsPending = introPending
        this.selectedRoutingProfileLocalized = localizedAction
        this.isProductSelectorOpen = routePlanType
        this.contained = containedAction
        this.isVisible = visibleAction
        this.scope = scopeAction
        this.bottomSheet = bottomSheetAction
        this.routingProfileItems = itemsAction
    }

    /**
     * Compose calls this with a Composer and an Int of changed flags, and it always returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val profileAction = selectedRoutingProfile as Function0<*>
                val localizedAction = selectedRoutingProfileLocalized as Function0<*>
                val routePlanType = isProductSelectorOpen as RoutePlanType
                val containedAction = contained as Function0<*>
                val visibleAction = isVisible as Function0<*>
                val scopeAction = scope as Function0<*>
                val bottomSheetAction = bottomSheet as Function0<*>
                val itemsAction = routingProfileItems as Function0<*>
                val composer = composerArg as Composer
                val changedFlags = changedArg as Int
                // hasChanged is false only when the two lowest flag bits equal 2. For example,
                // changedFlags = 2 gives false, while 0 or 3 give true. shouldExecute then decides
                // whether the body runs or is skipped.
                val hasChanged = (changedFlags and 3) != 2
                val forceFlag = changedFlags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(hasChanged, forceFlag)) {
                    // The nested lambda is remembered under key -1101429172 and runs the classId 1
                    // body below, built from this instance's fields.
                    val local = CoreThemeKt.LocalSurfaceBackground
                    // Provides the themed container colour as the surface background for the content.
                    AnchoredGroupPath.CompositionLocalProvider(
                        `Fragment$$ExternalSyntheticOutline0`.m(
                            (composerImpl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).container,
                            local
                        ),
                        Expect_jvmKt.rememberComposableLambda(
                            -1101429172, composerImpl,
                            RoutePlanDetailScreenLambda31(
                                ignoreModalBottomSheetDismiss, profileAction, introStepsPending, localizedAction,
                                routePlanType, containedAction, visibleAction, scopeAction, bottomSheetAction,
                                itemsAction, 1
                            )
                        ),
                        composerImpl, 56
                    )
                } else {
                    // The composer skips past this group, so the content it emitted earlier stays
                    // in place.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val profileAction = selectedRoutingProfile as Function0<*>
                val localizedAction = selectedRoutingProfileLocalized as Function0<*>
                val routePlanType = isProductSelectorOpen as RoutePlanType
                val containedAction = contained as Function0<*>
                val visibleAction = isVisible as Function0<*>
                val scopeAction = scope as Function0<*>
                val bottomSheetAction = bottomSheet as Function0<*>
                val itemsAction = routingProfileItems as Function0<*>
                val composer = composerArg as Composer
                val changedFlags = changedArg as Int
                val hasChanged = (changedFlags and 3) != 2
                val forceFlag = changedFlags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(hasChanged, forceFlag)) {
                    // The scroll state is created before the branch, so the effect and the
                    // PlaceChooserLambda11 content observe the same instance.
                    val scrollState = ImageKt.rememberScrollState(composerImpl)
                    val ignoreDismiss = ignoreModalBottomSheetDismiss
                    val empty = Composer.Companion.Empty
                    // Each branch opens a replace group with its own key, and the shared
                    // end(false) below closes whichever one was opened. Toggling
                    // ignoreModalBottomSheetDismiss therefore swaps group contents instead of
                    // misreading slots.
                    if (ignoreDismiss) {
                        composerImpl.startReplaceGroup(873796097)
                        val viewportSize: Int = scrollState.viewportSize
                        // The non-short-circuit or makes both changed() calls run every time. Each
                        // call records a slot, and skipping one would shift every later slot read.
                        val effectInputsChanged = composerImpl.changed(scrollState) or composerImpl.changed(profileAction)
                        var effect = composerImpl.rememberedValue()
                        if (effectInputsChanged || effect === empty) {
                            // The effect body is rebuilt only when the scroll state or
                            // profileAction changes.
                            effect = `StartedLazily$command$1`(scrollState, profileAction, null, 3)
                            composerImpl.updateRememberedValue(effect)
                        }
                        // Re-runs whenever the viewport size changes.
                        AnchoredGroupPath.LaunchedEffect(composerImpl, viewportSize, effect as Function2<*, *, *>)
                    } else {
                        composerImpl.startReplaceGroup(860236790)
                    }
                    composerImpl.end(false)
                    val introPending = introStepsPending
                    // The showcase callback is cached on introStepsPending and localizedAction, so
                    // a new RoutePlanDetailScreenLambda2 is created only when one of them changes.
                    val showcaseInputsChanged = composerImpl.changed(introPending) or composerImpl.changed(localizedAction)
                    var showcaseCallback = composerImpl.rememberedValue()
                    if (showcaseInputsChanged || showcaseCallback === empty) {
                        showcaseCallback = RoutePlanDetailScreenLambda2(1, localizedAction, introPending)
                        composerImpl.updateRememberedValue(showcaseCallback)
                    }
                    // The content lambda is remembered under key 713015693 and receives the scroll
                    // state created above.
                    UuidKt.IntroShowcase(
                        introPending, showcaseCallback as Function0<*>, null, true,
                        Expect_jvmKt.rememberComposableLambda(
                            713015693, composerImpl,
                            PlaceChooserLambda11(
                                scrollState, introPending, routePlanType, containedAction, visibleAction,
                                scopeAction, bottomSheetAction, itemsAction
                            )
                        ),
                        composerImpl, 27648
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // In this branch the field names do not match their contents.
                // selectedRoutingProfile carries the Boolean? state that gates the selector, and
                // selectedRoutingProfileLocalized carries the profile list.
                val selectedState = selectedRoutingProfile as MutableState<*>
                val profileList = selectedRoutingProfileLocalized as AbstractPersistentList<*>
                val containedState = contained as State<*>
                val visibleState = isVisible as State<*>
                val coroutineScope = scope as CoroutineScope
                val fragment = bottomSheet as RoutingProfileSelectorBottomSheetFragment
                val itemsState = routingProfileItems as MutableState<*>
                val productState = isProductSelectorOpen as State<*>
                val composer = composerArg as Composer
                val changedFlags = changedArg as Int
                val hasChanged = (changedFlags and 3) != 2
                val forceFlag = changedFlags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(hasChanged, forceFlag)) {
                    // A null value renders nothing, in empty group 1191316637. True or false
                    // renders the selector inside group 1191316638, and the distinct keys keep the
                    // slots of the two layouts apart.
                    val selected = selectedState.value as Boolean?
                    if (selected == null) {
                        composerImpl.startReplaceGroup(1191316637)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1191316638)
                        val isSelected: Boolean = selected
                        // Read as nullable, so a missing factor profile is passed on as null.
                        val factorProfile = productState.value as RoutingFactorProfile?
                        val profileInputsChanged = composerImpl.changed(containedState) or
                            composerImpl.changed(visibleState) or
                            composerImpl.changedInstance(coroutineScope) or
                            composerImpl.changedInstance(fragment)
                        // The four remembered values below are read in a fixed order: profile
                        // callback, items callback, then the two fragment actions. Inserting or
                        // reordering rememberedValue calls would hand each cache another's slot.
                        var profileCached = composerImpl.rememberedValue()
                        val empty = Composer.Companion.Empty
                        // changedInstance compares by identity, so the callback is rebuilt when
                        // either state object, the scope or the fragment is a different instance.
                        if (profileInputsChanged || profileCached === empty) {
                            val profileLambda = `NavControllerImpl$$ExternalSyntheticLambda0`(
                                coroutineScope, containedState, visibleState, fragment, 10
                            )
                            composerImpl.updateRememberedValue(profileLambda)
                            profileCached = profileLambda
                        }
                        // This callback closes over the coroutine scope, the contained and visible
                        // states, and the fragment.
                        val onProfileSelected = profileCached as Function1<*, *>
                        val ignoreDismiss = ignoreModalBottomSheetDismiss
                        val itemsInputsChanged = composerImpl.changed(ignoreDismiss) or composerImpl.changed(itemsState)
                        var itemsCached = composerImpl.rememberedValue()
                        if (itemsInputsChanged || itemsCached === empty) {
                            // The items callback also captures selectedState, but only
                            // ignoreDismiss and itemsState are cache keys. A new selectedState
                            // object on its own therefore keeps the old callback.
                            itemsCached = `PagerKt$$ExternalSyntheticLambda1`(ignoreDismiss, itemsState, selectedState, 3)
                            composerImpl.updateRememberedValue(itemsCached)
                        }
                        val onItemsChanged = itemsCached as Function1<*, *>
                        // This list may be null and is passed on as null. containedState's value,
                        // by contrast, is cast to a non-null Boolean, so a null there throws.
                        val visibleList = visibleState.value as AbstractPersistentList<*>?
                        val containedFlag = containedState.value as Boolean
                        // Both fragment actions are keyed on the same fragment, each with its own
                        // changedInstance check so that every slot stays paired with its value.
                        // The two actions differ only in the 0 or 1 passed to
                        // RoutingProfileSelectorBottomSheetFragmentLambda4.
                        val fragmentChanged = composerImpl.changedInstance(fragment)
                        var firstCached = composerImpl.rememberedValue()
                        if (fragmentChanged || firstCached === empty) {
                            firstCached = RoutingProfileSelectorBottomSheetFragmentLambda4(fragment, 0)
                            composerImpl.updateRememberedValue(firstCached)
                        }
                        val firstAction = firstCached as Function0<*>
                        val fragmentChangedAgain = composerImpl.changedInstance(fragment)
                        var secondCached = composerImpl.rememberedValue()
                        if (fragmentChangedAgain || secondCached === empty) {
                            secondCached = RoutingProfileSelectorBottomSheetFragmentLambda4(fragment, 1)
                            composerImpl.updateRememberedValue(secondCached)
                        }
                        val secondAction = secondCached as Function0<*>
                        // A changed argument of 0 tells the callee nothing about which arguments
                        // changed, so it compares them itself.
                        ByteStreamsKt.RoutingProfileSelectorContent(
                            profileList, factorProfile, onProfileSelected, isSelected, onItemsChanged,
                            ignoreDismiss, visibleList, containedFlag, firstAction, introStepsPending, secondAction,
                            null, composerImpl, 0
                        )
                        // Closes the 1191316638 group opened above, matching the end(false) in the
                        // null branch.
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
