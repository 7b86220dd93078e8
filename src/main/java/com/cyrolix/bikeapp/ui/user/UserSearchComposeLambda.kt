/*
 * Packs the arguments of one of six composables into a fixed set of untyped slots, so the call can
 * be replayed later with a new composer. Each secondary constructor stores its arguments in its
 * own slot order, together with a classId from 0 to 5. invoke switches on that classId, casts each
 * slot back to its type and calls the matching composable with the arguments in their original
 * order. A constructor's slot order and the cast order in its invoke branch must be changed
 * together. A mismatch shows up only as a ClassCastException when the lambda is invoked.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

import coil.memory.MemoryCacheService

import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`

import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.components.QrCodeImageKt
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreenKt
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragmentKt
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter.Position
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.presentation.CategoryScreenKt
import com.cyrolix.bikeapp.xoi.presentation.CategoryViewModel

import kotlin.jdk7.AutoCloseableKt

// Recomposition lambda shared by several composables; classId selects which one is re-invoked.
class UserSearchComposeLambda private constructor(
    val classId: Byte,
    val first: Any?,
    val second: Any?,
    val callback: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * classId 5 has no branch of its own and is handled by the else branch of invoke. Here the
     * Int? lands in fourth and modifier in sixth, and PermissionDeniedDialog receives modifier as
     * its first argument.
     */
    constructor(
        modifier: Modifier,
        s: String,
        s1: String,
        s2: String,
        integer: Int?,
        function: () -> Unit,
        function1: () -> Unit,
        changed: Int,
    ) : this(5, s, s1, function, s2, integer, function1, modifier)

    /**
     * For classId 1, the image-decoder lambda goes to callback and function goes to third. invoke
     * therefore passes third before callback to keep ErrorRecoveryDialog's parameter order.
     */
    constructor(
        e: AuthException,
        provider: DefaultAuthUIStringProvider,
        function: (Any?) -> Unit,
        lambda: `AnimatedImageDecoder$$ExternalSyntheticLambda0`,
        modifier: Modifier,
        function1: (Any?) -> Unit,
        properties: DialogProperties,
        changed: Int,
    ) : this(1, e, provider, lambda, function, function1, properties, modifier)

    /**
     * classId 2 stores service in fourth and configuration in sixth. invoke reads both of these
     * before callback to rebuild MfaEnrollmentScreen's argument order.
     */
    constructor(
        user: FirebaseUser,
        auth: FirebaseAuth,
        service: MemoryCacheService,
        configuration: AuthUIConfiguration,
        function: () -> Unit,
        function1: () -> Unit,
        function2: (Any?) -> Unit,
        changed: Int,
    ) : this(2, user, auth, function, function2, service, function1, configuration)

    /**
     * classId 4 keeps the ComposableLambdaImpl in sixth. function1 is stored in fifth and passed
     * right after callback, ahead of the two one-argument functions.
     */
    constructor(
        model: CategoryViewModel,
        category: MapCategory,
        function: () -> Unit,
        function1: () -> Unit,
        impl: ComposableLambdaImpl,
        function2: (Any?) -> Unit,
        function3: (Any?) -> Unit,
        changed: Int,
    ) : this(4, model, category, function, function2, function3, function1, impl)

    /**
     * For classId 0 the slots follow the parameter order one to one, for example s in first, state
     * in second and modifier in sixth.
     */
    constructor(
        s: String,
        state: UserSearchState,
        function: () -> Unit,
        function1: (Any?) -> Unit,
        function2: (Any?) -> Unit,
        function3: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(0, s, state, function, function1, function2, function3, modifier)

    /**
     * classId 3 puts the third string in third and the Position in fourth. In the call, the
     * Position comes after both callbacks.
     */
    constructor(
        s: String,
        s1: String,
        s2: String,
        function: () -> Unit,
        function1: () -> Unit,
        position: Position,
        modifier: Modifier,
        changed: Int,
    ) : this(3, s, s1, function, s2, position, function1, modifier)

    /**
     * Returns Unit for every classId. The composer argument must be a GapComposer or the cast
     * throws, and every slot cast throws likewise if a constructor stored a different type there.
     */
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (this.classId.toInt()) {
            0 -> {
                FeedUtilsKt.UserSearchScreen(
                    this.first as String,
                    this.second as UserSearchState,
                    this.callback as Function0<Unit>,
                    this.third as Function1<Any?, Unit>,
                    this.fourth as Function1<Any?, Unit>,
                    this.fifth as Function0<Unit>,
                    this.sixth as Modifier,
                    composer as GapComposer,
                    Updater.updateChangedFlags(1),
                )
            }

            1 -> {
                QrCodeImageKt.ErrorRecoveryDialog(
                    this.first as AuthException,
                    this.second as DefaultAuthUIStringProvider,
                    this.third as Function1<Any?, Unit>,
                    this.callback as `AnimatedImageDecoder$$ExternalSyntheticLambda0`,
                    this.sixth as Modifier,
                    this.fourth as Function1<Any?, Unit>,
                    this.fifth as DialogProperties,
                    composer as GapComposer,
                    Updater.updateChangedFlags(1),
                )
            }

            2 -> {
                FirebaseAuthScreenKt.MfaEnrollmentScreen(
                    this.first as FirebaseUser,
                    this.second as FirebaseAuth,
                    this.fourth as MemoryCacheService,
                    this.sixth as AuthUIConfiguration,
                    this.callback as Function0<Unit>,
                    this.fifth as Function0<Unit>,
                    this.third as Function1<Any?, Unit>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(1),
                )
            }

            3 -> {
                PlannerFragmentKt.WaypointItemWithRow(
                    this.first as String,
                    this.second as String,
                    this.third as String,
                    this.callback as Function0<Unit>,
                    this.fifth as Function0<Unit>,
                    this.fourth as Position,
                    this.sixth as Modifier,
                    composer as GapComposer,
                    Updater.updateChangedFlags(1),
                )
            }

            // Unlike every other branch, this one passes 24585 rather than 1 to
            // updateChangedFlags.
            4 -> {
                CategoryScreenKt.CategoryMapScreen(
                    this.first as CategoryViewModel,
                    this.second as MapCategory,
                    this.callback as Function0<Unit>,
                    this.fifth as Function0<Unit>,
                    this.sixth as ComposableLambdaImpl,
                    this.third as Function1<Any?, Unit>,
                    this.fourth as Function1<Any?, Unit>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(24585),
                )
            }

            else -> {
                // The primary constructor is private, so the only classId that reaches this branch
                // is 5.
                AutoCloseableKt.PermissionDeniedDialog(
                    this.sixth as Modifier,
                    this.first as String,
                    this.second as String,
                    this.third as String,
                    this.fourth as Int?,
                    this.callback as Function0<Unit>,
                    this.fifth as Function0<Unit>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(1),
                )
            }
        }
        return Unit
    }
}
