/*
 * Bundles several unrelated composable call sites into one two-argument function object. A
 * constructor records a branch number in `$id` and up to five captured values, and invoke later
 * receives the composer and changed flags and dispatches on that number. Most branches cast the
 * captured values back and forward them to a single composable, while branch 1 collects a flow
 * into state and wraps its content in FlavorTheme. Each constructor must place values in the slots
 * its branch casts.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier

import coil.util._Lifecycles

import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.cyrolix.bikeapp.core.`ChoiceRowsKt$$ExternalSyntheticLambda4`
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter.Position
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter.RoutePointViewHolder
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointPlace
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.ride.choice.MapMatchedRouteCardKt

import io.intercom.android.sdk.m5.conversation.states.AttributeData

import kotlin.jdk7.AutoCloseableKt

class MfaEnrollmentLambda13 : (Any?, Any?) -> Any? {
    // Selects which of the bundled lambda bodies invoke runs.
    @JvmField val `$id`: Byte
    /**
     * These are the captured values, and their runtime types depend on `$id`. invoke casts each
     * one back to the type its branch expects, so a value in the wrong slot fails with a
     * ClassCastException only when invoke runs.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Boolean
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Any?

    constructor(place: RoutePointPlace, type: PlanInputLocationType, flag: Boolean, holder: RoutePointViewHolder, position: Position) {
        // Fills branch 1 with the route point place, its location type, a flag, the view holder
        // and its position.
        this.`$id` = 1
        this.`f$0` = place
        this.`f$1` = type
        this.`f$2` = flag
        this.`f$3` = holder
        this.`f$4` = position
    }

    /**
     * Every branch returns Unit. Any id other than 0 to 3 falls through to the
     * TextAttributeCollector branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (this.`$id`.toInt()) {
            0 -> {
                val gapComposer = composerArg as GapComposer
                // This branch derives its changed flags from a fixed constant through
                // updateChangedFlags and never reads changedArg.
                val changedFlags = Updater.updateChangedFlags(1)
                FirebaseAuthScreenKt.ShowRecoveryCodesUI(this.`f$0` as List<String>, this.`f$1` as Function0<Unit>, this.`f$2`, this.`f$3` as String, this.`f$4` as DefaultAuthUIStringProvider, gapComposer, changedFlags)
                return unit
            }
            1 -> {
                val place = this.`f$0` as RoutePointPlace
                val type = this.`f$1` as PlanInputLocationType
                val holder = this.`f$3` as RoutePointViewHolder
                val position = this.`f$4` as Position
                val gapComposer = composerArg as GapComposer
                val changed = changedArg as Int
                // This is the Compose skip check. When the changed bits report no change and the
                // composer may skip, skipToGroupEnd keeps the previous output instead of
                // re-running the body.
                if (gapComposer.shouldExecute((changed and 3) != 2, 1 and changed)) {
                    // Collects place.resource into a lifecycle-aware State. The State object
                    // itself is handed to the content lambda.
                    val state = _Lifecycles.collectAsStateWithLifecycle(place.resource, null, gapComposer, 48)
                    // rememberComposableLambda keeps one content lambda under a fixed key across
                    // recompositions. That lambda captures the type, flag, holder, place, position
                    // and collected state.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(1105609878, gapComposer, `ChoiceRowsKt$$ExternalSyntheticLambda4`(type, this.`f$2`, holder, place, position, state)), gapComposer, 6)
                } else {
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val gapComposer = composerArg as GapComposer
                val changedFlags = Updater.updateChangedFlags(24577)
                LayerSwitchScreenKt.AirPollutionToggle(this.`f$2`, this.`f$0` as HourInDay, this.`f$3` as Function1<Any?, Unit>, this.`f$1` as Function0<Unit>, this.`f$4` as Modifier, gapComposer, changedFlags)
                return unit
            }
            3 -> {
                val gapComposer = composerArg as GapComposer
                val changedFlags = Updater.updateChangedFlags(1)
                MapMatchedRouteCardKt.RouteActionButtons(this.`f$2`, this.`f$1` as Function0<Unit>, this.`f$0` as Function0<Unit>, this.`f$3` as Function0<Unit>, this.`f$4` as Function3<Any?, Any?, Any?, Unit>, gapComposer, changedFlags)
                return unit
            }
            else -> {
                val gapComposer = composerArg as GapComposer
                val changedFlags = Updater.updateChangedFlags(7)
                AutoCloseableKt.TextAttributeCollector(this.`f$0` as Modifier, this.`f$1` as AttributeData, this.`f$2`, this.`f$3` as Function1<Any?, Unit>, this.`f$4` as Function1<Any?, Unit>, gapComposer, changedFlags)
                return unit
            }
        }
    }

    /**
     * This is the only constructor that takes an arbitrary id, so it is the only way to reach
     * branch 0 and the fallback branch. The flag always lands in f$2.
     */
    constructor(id: Byte, changed: Int, first: Any?, second: Any?, third: Any?, fourth: Any?, flag: Boolean) {
        this.`$id` = id
        this.`f$0` = first
        this.`f$1` = second
        this.`f$2` = flag
        this.`f$3` = third
        this.`f$4` = fourth
    }

    /**
     * Fills branch 2 in the slot order invoke reads back. AirPollutionToggle receives f$2, f$0,
     * f$3, f$1, f$4, which is flag, day, callback, action, modifier.
     */
    constructor(flag: Boolean, day: HourInDay, callback: Function1<*, *>, action: Function0<*>, modifier: Modifier, changed: Int) {
        this.`$id` = 2
        this.`f$2` = flag
        this.`f$0` = day
        this.`f$3` = callback
        this.`f$1` = action
        this.`f$4` = modifier
    }

    /**
     * Fills branch 3. firstAction goes to f$1 and secondAction to f$0 because invoke passes f$1
     * before f$0 to RouteActionButtons, which keeps the caller's order.
     */
    constructor(flag: Boolean, firstAction: Function0<*>, secondAction: Function0<*>, thirdAction: Function0<*>, content: Function3<*, *, *, *>, changed: Int) {
        this.`$id` = 3
        this.`f$2` = flag
        this.`f$1` = firstAction
        this.`f$0` = secondAction
        this.`f$3` = thirdAction
        this.`f$4` = content
    }
}
