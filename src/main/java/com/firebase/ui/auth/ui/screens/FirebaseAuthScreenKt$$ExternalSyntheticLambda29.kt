/*
 * Builds the authentication navigation graph: each call registers six routes on the given
 * NavGraphBuilder, each with a content object built from captured values. Several MutableState
 * objects are handed to more than one destination, so those screens share state. Every destination
 * except the method picker gets the same NavHostController for moving between routes.
 */
package com.firebase.ui.auth.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import coil.memory.MemoryCacheService
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.google.firebase.auth.zzai
import com.cyrolix.bikeapp.ui.ride.MfaChallengeContentLambda
import kotlinx.coroutines.CoroutineScope

// Registers the authentication destinations of the navigation graph.
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda29`(val modifier: Modifier, val configuration: AuthUIConfiguration, val emailState: MutableState<*>, val onSignedIn: Function1<*, *>, val emailContent: Function4<*, *, *, *, *>, val credential: zzai, val passwordState: MutableState<*>, val phoneState: MutableState<*>, val context: Context, val ui: FirebaseAuthUI, val onError: Function1<*, *>, val enabled: Boolean, val onCancel: Function0<*>, val navController: NavHostController, val stringProvider: DefaultAuthUIStringProvider, val phoneContent: Function4<*, *, *, *, *>, val codeState: MutableState<*>, val scope: CoroutineScope, val verificationState: MutableState<*>, val cacheService: MemoryCacheService) : Function1<Any?, Unit> {

    /**
     * Routes are registered in a fixed order; only the route string and content wrapper differ,
     * and every other argument is the same in all six calls.
     */
    override fun invoke(p1: Any?) {
        val builder = p1 as NavGraphBuilder
        // classId 0 selects the method picker branch of
        // FirebaseAuthScreenKt$$ExternalSyntheticLambda32, which casts the fifth slot to Function4
        // and the sixth to zzai, so emailContent and credential must keep these positions.
        val methodPickerLambda = `FirebaseAuthScreenKt$$ExternalSyntheticLambda32`(this.modifier, this.configuration, this.emailState, this.onSignedIn, this.emailContent, this.credential, 0.toByte())
        // Each ComposableLambdaImpl gets its own integer key, so no two destinations share one.
        NavHostKt.`composable$default`(builder, "auth_method_picker", null, null, null, null, null, ComposableLambdaImpl(1791939107, methodPickerLambda, true), 254)
        // passwordState fills the slot the email content reads as a nullable AuthCredential, and
        // phoneState the slot it reads as a nullable String.
        val emailLambda = `FirebaseAuthScreenKt$$ExternalSyntheticLambda33`(this.passwordState, this.phoneState, this.context, this.configuration, this.ui, this.onError, this.enabled, this.onCancel, this.navController)
        NavHostKt.`composable$default`(builder, "auth_email", null, null, null, null, null, ComposableLambdaImpl(-327458036, emailLambda, true), 254)
        val phoneLambda = `FirebaseAuthScreenKt$$ExternalSyntheticLambda34`(this.context, this.configuration, this.ui, this.onError, this.enabled, this.onCancel, this.navController)
        NavHostKt.`composable$default`(builder, "auth_phone", null, null, null, null, null, ComposableLambdaImpl(546077611, phoneLambda, true), 254)
        // passwordState and verificationState also reach this destination; they are the same
        // objects given to the email and MFA challenge destinations.
        val successLambda = `FirebaseAuthScreenKt$$ExternalSyntheticLambda35`(this.stringProvider, this.phoneContent, this.configuration, this.codeState, this.ui, this.scope, this.context, this.onError, this.passwordState, this.verificationState, this.navController)
        NavHostKt.`composable$default`(builder, "auth_success", null, null, null, null, null, ComposableLambdaImpl(1419613258, successLambda, true), 254)
        // The six-argument constructor fixes classId to 1, which selects the MFA enrollment
        // branch.
        val mfaEnrollmentLambda = `FirebaseAuthScreenKt$$ExternalSyntheticLambda32`(this.ui, this.cacheService, this.configuration, this.navController, this.onError, this.stringProvider)
        NavHostKt.`composable$default`(builder, "auth_mfa_enrollment", null, null, null, null, null, ComposableLambdaImpl(-2001818391, mfaEnrollmentLambda, true), 254)
        val mfaChallengeLambda = MfaChallengeContentLambda(this.verificationState, this.ui, this.navController, this.onError, this.stringProvider)
        NavHostKt.`composable$default`(builder, "auth_mfa_challenge", null, null, null, null, null, ComposableLambdaImpl(-1128282744, mfaChallengeLambda, true), 254)
    }
}
