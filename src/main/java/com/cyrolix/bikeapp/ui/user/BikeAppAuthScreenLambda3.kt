/*
 * Single-argument callbacks for several screens, selected by classId, that mostly write their
 * argument into one shared MutableState. A few read the state instead: id 0 logs an auth failure
 * and forwards it to the handler held in the state, ids 2 and 3 turn a list index into a key, id 6
 * converts a stored offset to pixels, and id 17 gates drawing. Any id without its own branch casts
 * the argument to Boolean and stores it.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import co.touchlab.kermit.Logger
import coil.compose.AsyncImagePainter.State as AsyncImagePainterState
import com.firebase.ui.auth.AuthException
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import com.cyrolix.bikeapp.ui.ride.ambient.settings.AmbientRideMode
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.DpOffset
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.UserLocationWrapper
import com.cyrolix.bikeapp.ui.ride.detour.presentation.AvoidSegmentDisplayableReason
import com.cyrolix.bikeapp.ui.ride.detour.presentation.PhotoState
import java.time.LocalDateTime
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.ui.mapadapter.ColoringMode

class BikeAppAuthScreenLambda3(
    val state: MutableState<Any?>,
    val classId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any =
        when (classId) {
            0 -> {
                p1 as AuthException
                Logger.v(tag = "BikeAppAuthScreen") { "onSignInFailure $p1" }
                (state.value as (AuthException) -> Unit)(p1)
            }

            1 -> {
                p1 as LocalDateTime
                state.value = p1
            }

            2 -> {
                // getOrNull gives null for a negative or too large index, so the key falls back to
                // the index text: with three plans, index 5 gives "5". Otherwise the key joins
                // responseId, planId and type without separators.
                p1 as Int
                (state.value as List<PlanId>).getOrNull(p1)?.run { "${responseId}$planId$type" }
                    ?: p1.toString()
            }

            3 -> {
                // Same key as id 2, but the plan id is derived from each route choice's routePlan.
                p1 as Int
                (state.value as ImmutableList<RouteChoiceItem>).getOrNull(p1)
                    ?.run { getPlanId(routePlan).run { "${responseId}$planId$type" } }
                    ?: p1.toString()
            }

            4 -> {
                p1 as AmbientRideMode
                state.value = p1
            }

            5 -> {
                p1 as ColoringMode
                state.value = p1
            }

            6 -> {
                p1 as Density
                // roundToPx scales each dp coordinate by the density and rounds, e.g. 10.dp at
                // density 2.5 gives 25 px.
                with(p1) {
                    val x = (state.value as DpOffset).x.roundToPx()
                    IntOffset(x, (state.value as DpOffset).y.roundToPx())
                }
            }

            8 -> {
                p1 as UserLocationWrapper
                state.value = p1
            }

            9 -> {
                p1 as AvoidSegmentDisplayableReason
                state.value = p1
            }

            10 -> {
                p1 as PhotoState
                state.value = p1
            }

            12 -> {
                p1 as String
                state.value = p1
            }

            13 -> {
                p1 as Rect
                state.value = p1
            }

            16 -> {
                p1 as TextLayoutResult
                state.value = p1
            }

            17 -> {
                p1 as LayoutNodeDrawScope
                // When the state is false, drawContent is not called, so the node's content is not
                // drawn at all.
                if (state.value as Boolean) {
                    p1.drawContent()
                }
                Unit
            }

            18,
            19 -> {
                p1 as Boolean
                // Accumulates with OR: once the state is true, later false arguments leave it
                // true.
                state.value = state.value as Boolean or p1
            }

            21 -> {
                p1 as AsyncImagePainterState
                state.value = p1
            }

            22 -> {
                p1 as String
                state.value = p1
            }

            else -> {
                p1 as Boolean
                state.value = p1
            }
        }
}
