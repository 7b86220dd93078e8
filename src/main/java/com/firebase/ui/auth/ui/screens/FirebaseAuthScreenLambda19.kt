/*
 * Runs one of several navigation actions against the held NavHostController, picked by classId
 * each time the object is invoked as a one-argument function. Cases 0–2 navigate to an
 * AuthRoute.Email route. Cases 3–6 fill in a NavOptionsBuilder so navigation clears the back stack
 * down to the graph's start destination. Cases 7–10 open a collection details route for a string.
 * Cases 11–14 and above open ticket or conversation screens through IntercomRouterKt. The
 * argument's expected type depends on the case, so callers must pair each classId with the
 * matching argument.
 */
package com.firebase.ui.auth.ui.screens

import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.StringUtil
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.navigation.IntercomRouterKt
import io.intercom.android.sdk.m5.navigation.`IntercomTransitionsKt$$ExternalSyntheticLambda0`
import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs
import io.intercom.android.sdk.models.Conversation
import kotlin.coroutines.ContinuationKt

/**
 * Navigation callbacks bound to a [NavHostController]; [classId] selects which callback this instance runs.
 */
class FirebaseAuthScreenLambda19(
    val controller: NavHostController,
    val classId: Byte,
) : Function1<Any?, Unit> {

    /**
     * The argument must have the type the selected case casts it to, or the cast throws
     * ClassCastException. Any classId outside 0 to 13, including negative bytes, reaches the else
     * branch, which expects a Conversation.
     */
    override fun invoke(o: Any?) {
        when (classId.toInt()) {
            0 -> {
                val email = o as AuthRoute.Email
                // Cases 0, 1 and 2 behave the same way: they navigate to the route string carried
                // by the Email object and pass no NavOptions.
                NavHostController.`navigate$default`(controller, email.route, null, 6)
            }
            1 -> {
                val email = o as AuthRoute.Email
                NavHostController.`navigate$default`(controller, email.route, null, 6)
            }
            2 -> {
                val email = o as AuthRoute.Email
                NavHostController.`navigate$default`(controller, email.route, null, 6)
            }
            3 -> {
                // Pop everything up to and including the graph's start destination
                val builder = o as NavOptionsBuilder
                // The start destination is looked up in the controller's graph at call time, so a
                // graph that has been replaced since construction is handled correctly.
                val id = (ContinuationKt.findStartDestination(controller.impl.`getGraph$navigation_runtime`()) as NavDestination).impl.id
                builder.`setPopUpToId$navigation_common`(id)
                // Inclusive also removes the start destination itself. With saveState false the
                // popped entries are not kept for later restore, and launchSingleTop avoids a
                // duplicate when the target is already on top.
                builder.inclusive = true
                builder.saveState = false
                builder.launchSingleTop = true
            }
            4 -> {
                val builder = o as NavOptionsBuilder
                // Cases 4 to 6 repeat case 3 exactly.
                val id = (ContinuationKt.findStartDestination(controller.impl.`getGraph$navigation_runtime`()) as NavDestination).impl.id
                builder.`setPopUpToId$navigation_common`(id)
                builder.inclusive = true
                builder.saveState = false
                builder.launchSingleTop = true
            }
            5 -> {
                val builder = o as NavOptionsBuilder
                val id = (ContinuationKt.findStartDestination(controller.impl.`getGraph$navigation_runtime`()) as NavDestination).impl.id
                builder.`setPopUpToId$navigation_common`(id)
                builder.inclusive = true
                builder.saveState = false
                builder.launchSingleTop = true
            }
            6 -> {
                val builder = o as NavOptionsBuilder
                val id = (ContinuationKt.findStartDestination(controller.impl.`getGraph$navigation_runtime`()) as NavDestination).impl.id
                builder.`setPopUpToId$navigation_common`(id)
                builder.inclusive = true
                builder.saveState = false
                builder.launchSingleTop = true
            }
            7 -> {
                val s = o as String
                // Cases 7, 9 and 10 build the route by appending the string. For example, "abc"
                // gives "COLLECTION_DETAILS/abc".
                NavHostController.`navigate$default`(controller, "COLLECTION_DETAILS/$s", null, 6)
            }
            8 -> {
                val s = o as String
                // Unlike cases 7, 9 and 10, this case adds the startDestination=true query and
                // passes its own options lambda in place of the plain navigate call.
                controller.navigate(
                    "COLLECTION_DETAILS/$s?startDestination=true",
                    `IntercomTransitionsKt$$ExternalSyntheticLambda0`(16.toByte()),
                )
            }
            9 -> {
                val s = o as String
                NavHostController.`navigate$default`(controller, "COLLECTION_DETAILS/$s", null, 6)
            }
            10 -> {
                val s = o as String
                NavHostController.`navigate$default`(controller, "COLLECTION_DETAILS/$s", null, 6)
            }
            11 -> {
                val type = o as TicketType
                // Opens the create-ticket screen for the given type and labels the source as
                // "home_screen".
                IntercomRouterKt.openCreateTicketsScreen(controller, type, null, "home_screen")
            }
            12 -> {
                val s = o as String
                // The string is passed as the ticket identifier. The transitions slide the screen
                // up when it opens and slide it down when it is popped.
                IntercomRouterKt.openTicketDetailScreen(
                    controller, s, "home",
                    TransitionArgs(
                        EnterTransitionStyle.SLIDE_UP, ExitTransitionStyle.NULL,
                        EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_DOWN,
                    ),
                    false,
                )
            }
            13 -> {
                val s = o as String
                val options: NavOptions = StringUtil.navOptions(`IntercomTransitionsKt$$ExternalSyntheticLambda0`(28.toByte()))
                val args = TransitionArgs(
                    EnterTransitionStyle.NONE,
                    ExitTransitionStyle.SLIDE_OUT_RIGHT, null, null, 12, null,
                )
                // The view is recorded under "home" before navigating, with the same string used
                // as the conversation id.
                Injector.get().metricTracker.viewedConversation("home", s)
                IntercomRouterKt.`openConversation$default`(controller, s, false, options, args, 14)
            }
            else -> {
                // The conversation's id takes the place of a raw string. The difference from case
                // 13 is that this call passes no NavOptions and uses slide-in-left and
                // slide-out-right transitions.
                val conversation = o as Conversation
                val id = conversation.id
                val args = TransitionArgs(
                    EnterTransitionStyle.SLIDE_IN_LEFT,
                    ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_OUT_RIGHT,
                )
                Injector.get().metricTracker.viewedConversation("home", id)
                IntercomRouterKt.`openConversation$default`(controller, id, false, null, args, 14)
            }
        }
    }
}
