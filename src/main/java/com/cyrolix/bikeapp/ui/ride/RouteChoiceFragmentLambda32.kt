/*
 * Renders the route-summary content for one route plan inside Compose, using one class whose
 * classId picks between two roles. The id-0 instance puts the app theme around a remembered copy
 * of itself built with id 1, and that copy does the work. It turns the plan into a rounded
 * bike-friendly percentage or a placeholder string and finds a routing profile title. It also
 * collects two feature-discovery flows as state, then passes all of these to an intro showcase
 * whose content lambda receives them. The composition coroutine scope and the dismiss callback
 * live in the composer's remembered slots, so recompositions reuse them.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt

import coil.util._FileSystems

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStoreSpecialInlinedMap1
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope

import okio.AsyncTimeout
import okio._SegmentedByteString

import org.slf4j.event.`Level$EnumUnboxingLocalUtility`

import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The plan, fragment and id are captured once and passed unchanged into the nested instance and
 * the lambdas it builds; invoke only tells classId 0 apart from every other value.
 */
class RouteChoiceFragmentLambda32(
    val plan: RoutePlan,
    val fragment: RouteChoiceFragment,
    val id: PlanId,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    // Class id 0 wraps the content in the app theme; any other id renders the route summary showcase.
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (classId.toInt()) {
            0 -> {
                val composer2 = composer as GapComposer
                val changedFlags = changed as Int
                // The low two bits of changedFlags decide whether the body must run; when the
                // composer reports it may skip, skipToGroupEnd reuses what this group emitted last
                // time.
                if (composer2.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The themed content is a new instance of this class with classId 1, so it
                    // takes the else branch below with the same plan, fragment and id.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            549409814, composer2,
                            RouteChoiceFragmentLambda32(plan, fragment, id, 1)
                        ),
                        composer2, 6
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer3 = composer as GapComposer
                val changedFlags = changed as Int
                if (composer3.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // A null result means the plan gives no percentage, and the placeholder string
                    // is used instead.
                    val bikeFriendlyPercentage: Double? = AsyncTimeout.Companion.getBikeFriendlyRoutesPercentage(plan)
                    var percentageText: String? = null
                    if (bikeFriendlyPercentage != null) {
                        // Rounds to the nearest whole number, so 87.6 becomes "88"; a NaN value
                        // would make roundToInt throw.
                        val roundToInt = bikeFriendlyPercentage.roundToInt()
                        percentageText = roundToInt.toString()
                    }
                    if (percentageText == null) {
                        // The placeholder lookup runs inside its own composer group.
                        percentageText = `Level$EnumUnboxingLocalUtility`.m(
                            composer3, -298142493, R.string.no_value_placeholder, composer3, false
                        )
                    } else {
                        // This branch opens and closes an empty replace group, so the composer
                        // sees a group here on both paths.
                        composer3.startReplaceGroup(-298145066)
                        composer3.end(false)
                    }
                    val routingFactorProfile: RoutingFactorProfile? =
                        _SegmentedByteString.getBralafenSettings(plan).routingFactorProfile
                    // The title is a resource id, or null when the plan's settings carry no
                    // routing factor profile.
                    val profileTitle: Int? = if (routingFactorProfile != null) {
                        PlannerSettingsScreenKt.routingProfileTitle(routingFactorProfile)
                    } else {
                        null
                    }
                    val importMatchDiscovery: FeatureDiscoveryDataStoreSpecialInlinedMap1 =
                        fragment.featureDiscoveryRepository.importMatchDiscovery
                    val notDiscovered = false
                    // Both discovery flows are collected with false as the value until they emit.
                    val importMatchState: State<*> =
                        Updater.collectAsState(importMatchDiscovery, notDiscovered, composer3, 48, 2)
                    val importEvaluateState: MutableState<*> = Updater.collectAsState(
                        fragment.featureDiscoveryRepository.importEvaluateDiscovery,
                        notDiscovered, composer3, 48, 2
                    )
                    var scopeValue = composer3.rememberedValue()
                    val empty: NeverEqualPolicy = Composer.Companion.Empty
                    // The scope is created only when the slot still holds Empty, which happens on
                    // first composition, so later recompositions keep the same scope and the
                    // coroutines started in it.
                    if (scopeValue === empty) {
                        scopeValue = Updater.createCompositionCoroutineScope(composer3)
                        composer3.updateRememberedValue(scopeValue)
                    }
                    val coroutineScope = scopeValue as CoroutineScope
                    val showcaseVisible = importMatchState.value as Boolean
                    // The dismiss callback is rebuilt when the scope or the fragment instance
                    // changes, or when its slot is still Empty.
                    val dismissInvalid = composer3.changedInstance(coroutineScope) or composer3.changedInstance(fragment)
                    var onDismiss = composer3.rememberedValue()
                    if (dismissInvalid || onDismiss === empty) {
                        onDismiss = RouteChoiceFragmentLambda99(coroutineScope, fragment, 0)
                        composer3.updateRememberedValue(onDismiss)
                    }
                    // The showcase is shown while the import-match state is true; its content
                    // lambda gets the percentage text, the profile title, the scope and both
                    // discovery states.
                    _FileSystems.IntroShowcase(
                        showcaseVisible, onDismiss as Function0<*>, null, true,
                        Expect_jvmKt.rememberComposableLambda(
                            -682671913, composer3,
                            RouteChoiceFragmentLambda100(
                                percentageText, fragment, plan, id, coroutineScope,
                                importEvaluateState, importMatchState, profileTitle, 0
                            )
                        ),
                        composer3, 27648
                    )
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
