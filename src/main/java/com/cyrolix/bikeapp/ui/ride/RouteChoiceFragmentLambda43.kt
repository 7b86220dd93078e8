/*
 * Supplies composable content for two unrelated screens, with the kind fixed by which constructor
 * runs: the plan constructor sets kind 0 and the auth constructor sets kind 1. Kind 0 is a pager
 * page. It looks up the plan id at the page index in the shared list state and obtains a
 * RoutePlanDetailViewModel from the fragment's factory and the current ViewModelStoreOwner. It
 * then remembers one callback per action and renders RoutePlanDetailScreen. Kind 1 shows the MFA
 * challenge screen while the state holds a resolver, and pops the navigation back stack once it is
 * null. The four generic fields hold different objects per kind, so each branch casts them back to
 * the types its constructor stored.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.`Navigator$$ExternalSyntheticLambda1`
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreenKt
import com.firebase.ui.auth.ui.screens.`FirebaseAuthScreenKt$$ExternalSyntheticLambda47`
import com.google.firebase.auth.internal.zzaj
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.choice.ingress.RoutePlanDetailScreen
import dev.chrisbanes.haze.`BlurEffectKt$$ExternalSyntheticLambda1`
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`
import okio.`Buffer$$ExternalSyntheticBUOutline0`

// Composable content lambda: kind 0 renders a route plan detail page, kind 1 the MFA challenge screen.
class RouteChoiceFragmentLambda43 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this: 1 for the auth content and 0 for the plan page. invoke
     * treats any value other than 0 as auth.
     */
    @JvmField val kind: Byte
    /**
     * Kind 0 reads this as the list of plan ids shown by the pager. Kind 1 reads it as the
     * nullable resolver whose presence keeps the MFA screen shown.
     */
    @JvmField val state: MutableState<*>
    /**
     * For kind 0 the four fields hold the plan input, the fragment, the plan state and the pager
     * state, in that order. For kind 1 they hold the auth UI, the navigation controller, the
     * callback and the string provider.
     */
    @JvmField val first: Any
    @JvmField val second: Any
    @JvmField val third: Any
    @JvmField val fourth: Any

    constructor(
        state: MutableState<*>,
        ui: FirebaseAuthUI,
        controller: NavHostController,
        function: Function1<*, *>,
        provider: DefaultAuthUIStringProvider
    ) {
        this.kind = 1
        this.state = state
        this.first = ui
        this.second = controller
        this.third = function
        this.fourth = provider
    }

    /**
     * Neither kind uses p1. Both take the composer from p3. Kind 0 also takes the page index from
     * p2 and the change flags from p4.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        var unit: Unit? = Unit
        when (this.kind.toInt()) {
            0 -> {
                val input = this.first as PlanDetailInput
                val fragment = this.second as RouteChoiceFragment
                val planState = this.third as State<*>
                val pagerState = this.fourth as PagerState
                val page = p2 as Int
                val composer = p3 as GapComposer
                var changed = p4 as Int
                // The page's change status is merged into the flags unless the caller already
                // supplied it. shouldExecute then decides from those flags whether this page
                // recomposes or skips.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(page)) 32 else 16
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    // getOrNull makes an out-of-range page yield null instead of throwing. For
                    // example, with three plan ids, page 3 gives null and renders an empty group.
                    // The list cast still throws if the state holds something else.
                    val planId = (this.state.value as List<*>).getOrNull(page) as PlanId?
                    if (planId != null) {
                        // Separate replace groups for the plan and no-plan branches keep their
                        // slot contents apart. Each start is closed by end(false) in the same
                        // branch.
                        composer.startReplaceGroup(1074791294)
                        val plannedRideId = input.plannedRideId
                        val factory = fragment.factory
                        // The view model is scoped to the owner provided by the surrounding
                        // composition; a missing owner leads to the exception below.
                        val owner = LocalViewModelStoreOwner.getCurrent(composer)
                        if (owner != null) {
                            val extras = ViewModelKt.getViewModelCreationExtras(owner)
                            val detailViewModel = viewModel(
                                RoutePlanDetailViewModel::class,
                                owner,
                                null,
                                factory,
                                extras,
                                composer
                            ) as RoutePlanDetailViewModel

                            // Every callback below follows one pattern: read the next remembered
                            // slot and rebuild it only when its keys changed or the slot is empty,
                            // so recompositions hand the screen the same instances. The slots are
                            // read by position, so the order of these blocks must not change
                            // between compositions.
                            val clickChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onClick = composer.rememberedValue()
                            if (clickChanged || onClick === Composer.Empty) {
                                // Each plan action is a RouteChoiceFragmentLambda72 bound to the
                                // fragment and this page's plan id, distinguished only by its kind
                                // byte.
                                onClick = RouteChoiceFragmentLambda72(fragment, planId, 0.toByte())
                                composer.updateRememberedValue(onClick)
                            }

                            val highlightChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onHighlight = composer.rememberedValue()
                            if (highlightChanged || onHighlight === Composer.Empty) {
                                onHighlight = RouteChoiceFragmentLambda72(fragment, planId, 9.toByte())
                                composer.updateRememberedValue(onHighlight)
                            }

                            val expandChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onExpand = composer.rememberedValue()
                            if (expandChanged || onExpand === Composer.Empty) {
                                onExpand = RouteChoiceFragmentLambda72(fragment, planId, 10.toByte())
                                composer.updateRememberedValue(onExpand)
                            }

                            val removeChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onRemove = composer.rememberedValue()
                            if (removeChanged || onRemove === Composer.Empty) {
                                onRemove = RouteChoiceFragmentLambda72(fragment, planId, 11.toByte())
                                composer.updateRememberedValue(onRemove)
                            }

                            // Unlike the other callbacks, onConnect also captures planState, so it
                            // is rebuilt when that state object changes too.
                            val connectChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId) or
                                    composer.changed(planState)
                            var onConnect = composer.rememberedValue()
                            if (connectChanged || onConnect === Composer.Empty) {
                                onConnect = `ConnectPlan$$ExternalSyntheticLambda0`(
                                    fragment,
                                    planId,
                                    planState,
                                    7.toByte()
                                )
                                composer.updateRememberedValue(onConnect)
                            }

                            val resumeChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onResume = composer.rememberedValue()
                            if (resumeChanged || onResume === Composer.Empty) {
                                onResume = RouteChoiceFragmentLambda72(fragment, planId, 12.toByte())
                                composer.updateRememberedValue(onResume)
                            }

                            val viewedLockedChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onViewedLockedPlan = composer.rememberedValue()
                            if (viewedLockedChanged || onViewedLockedPlan === Composer.Empty) {
                                onViewedLockedPlan = RouteChoiceFragmentLambda72(fragment, planId, 13.toByte())
                                composer.updateRememberedValue(onViewedLockedPlan)
                            }

                            val unlockChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onUnlockPlan = composer.rememberedValue()
                            if (unlockChanged || onUnlockPlan === Composer.Empty) {
                                onUnlockPlan = RouteChoiceFragmentLambda72(fragment, planId, 14.toByte())
                                composer.updateRememberedValue(onUnlockPlan)
                            }

                            val renderingChanged = composer.changedInstance(fragment) or
                                    composer.changedInstance(planId)
                            var onChangeMapRenderingType = composer.rememberedValue()
                            if (renderingChanged || onChangeMapRenderingType === Composer.Empty) {
                                onChangeMapRenderingType = `BlurEffectKt$$ExternalSyntheticLambda1`(
                                    fragment,
                                    planId,
                                    7.toByte()
                                )
                                composer.updateRememberedValue(onChangeMapRenderingType)
                            }

                            // The tick text getters do not depend on the plan, so they are keyed
                            // only on the fragment. They are RouteChoiceFragmentLambda4 kinds 15
                            // and 13, which format distance and elevation.
                            val distanceChanged = composer.changedInstance(fragment)
                            var distanceTickTextGetter = composer.rememberedValue()
                            if (distanceChanged || distanceTickTextGetter === Composer.Empty) {
                                distanceTickTextGetter = RouteChoiceFragmentLambda4(fragment, 15.toByte())
                                composer.updateRememberedValue(distanceTickTextGetter)
                            }

                            val elevationChanged = composer.changedInstance(fragment)
                            var elevationTickTextGetter = composer.rememberedValue()
                            if (elevationChanged || elevationTickTextGetter === Composer.Empty) {
                                elevationTickTextGetter = RouteChoiceFragmentLambda4(fragment, 13.toByte())
                                composer.updateRememberedValue(elevationTickTextGetter)
                            }

                            // Only the pager's current page is reported visible. Pages composed
                            // beside it get false; for example, page 2 is not visible while page 1
                            // is current.
                            val isActuallyVisible = page == pagerState.currentPage
                            RoutePlanDetailScreen(
                                planId,
                                plannedRideId,
                                detailViewModel,
                                onClick as Function0<*>,
                                onHighlight as Function0<*>,
                                onExpand as Function0<*>,
                                onRemove as Function0<*>,
                                onConnect as Function0<*>,
                                onResume as Function0<*>,
                                onViewedLockedPlan as Function0<*>,
                                onUnlockPlan as Function0<*>,
                                onChangeMapRenderingType as Function1<*, *>,
                                distanceTickTextGetter as Function1<*, *>,
                                elevationTickTextGetter as Function1<*, *>,
                                isActuallyVisible,
                                composer,
                                4104
                            )
                            // Closes the replace group opened for a found plan id.
                            composer.end(false)
                        } else {
                            // Without an owner no view model can be created. The message is passed
                            // on, and an IllegalStateException is thrown.
                            `Buffer$$ExternalSyntheticBUOutline0`.`m$3`(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            )
                            unit = null
                            throw IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            )
                        }
                    } else {
                        composer.startReplaceGroup(1077484016)
                        composer.end(false)
                    }
                } else {
                    // When nothing relevant changed, the page's previous output is kept without
                    // rerunning the content.
                    composer.skipToGroupEnd()
                }
                // Returns Unit on every path that does not throw.
                return unit
            }

            else -> {
                val ui = this.first as FirebaseAuthUI
                val controller = this.second as NavHostController
                val callback = this.third as Function1<*, *>
                val provider = this.fourth as DefaultAuthUIStringProvider
                val composer = p3 as GapComposer
                // The cast accepts null, which is the signal to leave the screen; any other value
                // that is not a resolver throws ClassCastException.
                val mfaResolver = this.state.value as zzaj?
                if (mfaResolver != null) {
                    composer.startReplaceGroup(-257036473)
                    // The auth instance is read from the UI object on every composition, not
                    // remembered.
                    val firebaseAuth = ui.auth
                    // onResolved captures the state and the UI and is rebuilt only when the UI
                    // instance changes. onError also depends on the navigation controller.
                    val resolvedChanged = composer.changedInstance(ui)
                    var onResolved = composer.rememberedValue()
                    if (resolvedChanged || onResolved === Composer.Empty) {
                        onResolved = `Navigator$$ExternalSyntheticLambda1`(this.state, ui, 25.toByte())
                        composer.updateRememberedValue(onResolved)
                    }

                    val errorChanged = composer.changedInstance(ui) or
                            composer.changedInstance(controller)
                    var onError = composer.rememberedValue()
                    if (errorChanged || onError === Composer.Empty) {
                        onError = `GapComposer$$ExternalSyntheticLambda0`(
                            this.state,
                            ui,
                            controller,
                            21.toByte()
                        )
                        composer.updateRememberedValue(onError)
                    }

                    // The string provider callback is keyed on the callback by equality and on the
                    // provider by instance.
                    val providerChanged = composer.changed(callback) or
                            composer.changedInstance(provider)
                    var stringProvider = composer.rememberedValue()
                    if (providerChanged || stringProvider === Composer.Empty) {
                        stringProvider = `FirebaseAuthScreenKt$$ExternalSyntheticLambda47`(
                            callback,
                            provider,
                            1.toByte()
                        )
                        composer.updateRememberedValue(stringProvider)
                    }
                    // MfaChallengeScreen receives the resolver and the auth instance together with
                    // the three remembered callbacks, cast to the function types it expects.
                    FirebaseAuthScreenKt.MfaChallengeScreen(
                        mfaResolver,
                        firebaseAuth,
                        onResolved as Function1<*, *>,
                        onError as Function0<*>,
                        stringProvider as Function1<*, *>,
                        composer,
                        0
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-256056594)
                    composer.end(false)
                    // popBackStack is called from composition each time this branch runs with a
                    // null resolver, after the empty group is closed.
                    controller.popBackStack()
                }
                return unit
            }
        }
    }

    /**
     * Builds the plan page content. The third parameter becomes the plan state in third, while the
     * last parameter is stored in state and read as the list of plan ids.
     */
    constructor(
        input: PlanDetailInput,
        fragment: RouteChoiceFragment,
        state: MutableState<*>,
        state1: DefaultPagerState,
        state2: MutableState<*>
    ) {
        this.kind = 0
        this.first = input
        this.second = fragment
        this.third = state
        this.fourth = state1
        this.state = state2
    }
}
