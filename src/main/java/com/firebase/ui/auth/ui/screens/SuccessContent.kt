/*
 * Supplies the body of the navigation destination shown after sign-in succeeds. It builds an
 * AuthSuccessUiContext from the FirebaseAuthUI, the string provider, the configuration and four
 * action objects. It caches that context in the composer and rebuilds it only when the current
 * auth state or the provider changes. The cached context then goes either to the caller-supplied
 * successContent, when one is given, or to SuccessDestination together with the current state.
 */
package com.firebase.ui.auth.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil3.gif.`AnimatedImageDecoder$$ExternalSyntheticLambda0`
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import kotlinx.coroutines.CoroutineScope

/**
 * state1 and state2 are not read here. They are only handed to the first action object built into
 * the context.
 */
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda35`(
    private val provider: DefaultAuthUIStringProvider,
    private val successContent: Function4<AuthState, AuthSuccessUiContext, Composer, Int, Unit>?,
    private val configuration: AuthUIConfiguration,
    private val authState: MutableState<AuthState>,
    private val ui: FirebaseAuthUI,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onEvent: Function1<*, *>,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, GapComposer, Int, Unit> {
    override fun invoke(
        arg1: AnimatedContentScope,
        arg2: NavBackStackEntry,
        arg3: GapComposer,
        arg4: Int,
    ) {
        var value: Any?
        val state = this.authState
        // Reading authState.value subscribes this composition to the state. A new AuthState value
        // therefore rebuilds the whole context, even when the provider is the same object, while
        // other captured inputs are not compared.
        val invalid = arg3.changed(state.value) or arg3.changed(this.provider)
        value = arg3.rememberedValue()
        // The or above is not short-circuit, so both changed calls record their current values
        // before this check.
        if (invalid || value === Composer.Empty) {
            value = AuthSuccessUiContext(
                this.ui,
                this.provider,
                this.configuration,
                `FirebaseAuthScreenKt$$ExternalSyntheticLambda55`(
                    this.scope,
                    this.ui,
                    this.context,
                    this.onEvent,
                    this.provider,
                    this.state1,
                    this.state2
                ),
                `AnimatedImageDecoder$$ExternalSyntheticLambda0`(this.configuration, this.controller, this.ui),
                `AnimatedImageDecoder$$ExternalSyntheticLambda0`(this.scope, this.ui, 18.toByte()),
                `FirebaseAuthScreenKt$$ExternalSyntheticLambda19`(this.controller, 1.toByte())
            )
            arg3.updateRememberedValue(value)
        }
        val uiContext = value as AuthSuccessUiContext
        // Each path sits in its own replace group with a distinct key. Switching between the
        // override and the default therefore replaces the earlier content instead of reusing its
        // slots.
        if (this.successContent != null) {
            arg3.startReplaceGroup(-840601410)
            // The override receives the current state, the cached context, the composer and 0 as
            // its flags.
            this.successContent.invoke(state.value, uiContext, arg3, 0)
            arg3.end(false)
        } else {
            arg3.startReplaceGroup(-840499234)
            // The default destination receives the same state and context as the override, plus
            // the provider and configuration it renders with.
            SuccessDestination(
                state.value,
                this.provider,
                this.configuration,
                uiContext,
                arg3,
                0
            )
            arg3.end(false)
        }
    }
}
