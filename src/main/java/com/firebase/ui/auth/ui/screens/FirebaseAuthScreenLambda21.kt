/*
 * Supplies the composable body of the auth screen as a two-argument function that takes a composer
 * and its changed flags. With classId 0 it draws a full-size Surface whose content is a copy of
 * this object with classId 1, so the same captured values reach the inner render. The inner render
 * sets up a NavHost with remembered transitions and a remembered graph builder. It then starts
 * effects for the email link, for auth-state changes and for errors, and shows the current dialog,
 * a loading dialog and a bottom sheet. The graph builder, the effects and the sheet share the
 * MutableState holders passed in, so they coordinate by writing and reading those states rather
 * than by calling each other.
 */
package com.firebase.ui.auth.ui.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import androidx.navigation.compose.`NavHostKt$NavHost$25$1`
import coil.memory.MemoryCacheService
import com.composables.core.`ModalBottomSheetKt$$ExternalSyntheticLambda2`
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.facebook.login.`LoginBehavior$EnumUnboxingLocalUtility`
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.ui.components.`CountrySelectorKt$$ExternalSyntheticLambda3`
import com.firebase.ui.auth.ui.components.TopLevelDialogController
import com.google.firebase.auth.zzai
import com.cyrolix.bikeapp.R
import io.ktor.util.`ByteChannelsKt$split$1`
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content of the auth screen: [classId] 0 wraps the content in a full-size surface,
 * any other value renders the navigation host, its effects, dialogs and the bottom sheet.
 */
class FirebaseAuthScreenLambda21(
    val navController: NavHostController,
    val emailRoute: AuthRoute.Email,
    val configuration: AuthUIConfiguration,
    val modifier: Modifier,
    val onResult: Function1<*, *>,
    val emailContent: Function4<*, *, *, *, *>,
    val authData: zzai,
    val context: Context,
    val authUI: FirebaseAuthUI,
    val onError: Function1<*, *>,
    val enabled: Boolean,
    val onCancel: Function0<*>,
    val authState: MutableState<*>,
    val stringProvider: DefaultAuthUIStringProvider,
    val coroutineScope: CoroutineScope,
    val providerContent: Function4<*, *, *, *, *>,
    val cacheService: MemoryCacheService,
    val emailLink: String,
    val emailProvider: AuthProvider.Email,
    val onComplete: Function1<*, *>,
    val dialogController: TopLevelDialogController,
    val pendingResult: MutableState<*>,
    val sheetConfiguration: MutableState<*>,
    val selectedProvider: MutableState<*>,
    val errorMessage: MutableState<*>,
    val errorShown: MutableState<*>,
    val lastRoute: MutableState<*>,
    val sheetVisible: MutableState<*>,
    val pendingCredential: MutableState<*>,
    val activity: Activity,
    val classId: Byte,
) : Function2<Any?, Any?, Unit?> {

    /**
     * Returns Unit in every case except one: when a pending result is present, it returns null.
     */
    override fun invoke(o: Any?, o1: Any?): Unit? {
        var result: Unit? = Unit
        when (classId.toInt()) {
            0 -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                // The first argument is false only when the low two bits of the flags equal 2. For
                // example, 2 gives false and 3 gives true. When shouldExecute refuses, the group
                // is skipped and the previous output stays in place.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The Surface fills all available size. Its content is a remembered composable
                    // lambda around a new instance with classId 1, which renders the else branch
                    // inside the surface.
                    SurfaceKt.Surface_T9BRK9s(
                        SizeKt.FillWholeMaxSize, null, 0L, 0L, 0.0f, 0.0f, null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1855781018, composer,
                            FirebaseAuthScreenLambda21(
                                navController, emailRoute, configuration, modifier, onResult, emailContent,
                                authData, context, authUI, onError, enabled, onCancel, authState, stringProvider,
                                coroutineScope, providerContent, cacheService, emailLink, emailProvider, onComplete,
                                dialogController, pendingResult, sheetConfiguration, selectedProvider, errorMessage,
                                errorShown, lastRoute, sheetVisible, pendingCredential, activity, 1.toByte(),
                            ),
                        ),
                        composer, 12582918, 126,
                    )
                } else {
                    // skipToGroupEnd keeps the previous output for this group when execution is
                    // skipped.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = o as GapComposer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The Email route becomes the NavHost start destination further down.
                    val route = emailRoute.route
                    composer.startReplaceGroup(-753069454)
                    val policy = `Composer$Companion`.Empty

                    // Remembered navigation transitions
                    var enterValue = composer.rememberedValue()
                    // rememberedValue returns the Empty marker on the first composition, so the
                    // lambda is created once and stored. Later compositions reuse the same
                    // instance, which keeps the transitions passed to NavHost identical from one
                    // composition to the next.
                    if (enterValue === policy) {
                        enterValue = `ModalBottomSheetKt$$ExternalSyntheticLambda2`(12.toByte())
                        composer.updateRememberedValue(enterValue)
                    }
                    val enterTransition = enterValue as Function1<*, *>
                    // The exit, pop-enter and pop-exit transitions follow the same create-once
                    // pattern, each built from a different classId of the same lambda class.
                    var exitValue = `LoginBehavior$EnumUnboxingLocalUtility`.m(-752916655, composer, false)
                    if (exitValue === policy) {
                        exitValue = `ModalBottomSheetKt$$ExternalSyntheticLambda2`(13.toByte())
                        composer.updateRememberedValue(exitValue)
                    }
                    val exitTransition = exitValue as Function1<*, *>
                    var popEnterValue = `LoginBehavior$EnumUnboxingLocalUtility`.m(-752754990, composer, false)
                    if (popEnterValue === policy) {
                        popEnterValue = `ModalBottomSheetKt$$ExternalSyntheticLambda2`(14.toByte())
                        composer.updateRememberedValue(popEnterValue)
                    }
                    val popEnterTransition = popEnterValue as Function1<*, *>
                    var popExitValue = `LoginBehavior$EnumUnboxingLocalUtility`.m(-752596239, composer, false)
                    if (popExitValue === policy) {
                        popExitValue = `ModalBottomSheetKt$$ExternalSyntheticLambda2`(15.toByte())
                        composer.updateRememberedValue(popExitValue)
                    }
                    val popExitTransition = popExitValue as Function1<*, *>
                    // Closes the replace group that was opened before the four transitions were
                    // remembered.
                    composer.end(false)

                    // Navigation graph builder, rebuilt when any captured input changes
                    val graphChanged = composer.changed(modifier) or composer.changedInstance(configuration) or
                        // Each check is joined with the non-short-circuit `or`, so every changed
                        // call runs on every composition. With || an early true would skip the
                        // later calls, and the stored values they compare against would fall out
                        // of step.
                        composer.changed(null) or composer.changed(onResult) or composer.changed(emailContent) or
                        composer.changed(authData) or composer.changedInstance(context) or
                        composer.changedInstance(authUI) or composer.changed(onError) or composer.changed(enabled) or
                        composer.changed(onCancel) or composer.changedInstance(navController) or
                        composer.changed(null) or composer.changed(null) or composer.changed(authState) or
                        composer.changedInstance(stringProvider) or composer.changedInstance(coroutineScope) or
                        composer.changed(providerContent) or composer.changedInstance(cacheService) or
                        composer.changed(null) or composer.changed(null)
                    var graphBuilder = composer.rememberedValue()
                    if (graphChanged || graphBuilder === policy) {
                        // The selectedProvider, errorMessage, errorShown and lastRoute holders go
                        // to the builder but are not part of the change check.
                        graphBuilder = `FirebaseAuthScreenKt$$ExternalSyntheticLambda29`(
                            modifier, configuration, selectedProvider, onResult, emailContent, authData,
                            errorMessage, errorShown, context, authUI, onError, enabled, onCancel, navController,
                            stringProvider, providerContent, authState, coroutineScope, lastRoute, cacheService,
                        )
                        composer.updateRememberedValue(graphBuilder)
                    }
                    // The NavHost takes the Email route as its start destination, plus the four
                    // remembered transitions and the graph builder.
                    NavHostKt.NavHost(
                        navController, route, null, null, enterTransition, exitTransition, popEnterTransition,
                        popExitTransition, graphBuilder as Function1<*, *>, composer, 0, 540,
                    )

                    // The link effect is rebuilt when the link, the provider, the context, authUI
                    // or the configuration change.
                    val linkChanged = composer.changed(emailLink) or composer.changedInstance(emailProvider) or
                        composer.changedInstance(context) or composer.changedInstance(authUI) or
                        composer.changedInstance(configuration)
                    var linkEffect = composer.rememberedValue()
                    if (linkChanged || linkEffect === policy) {
                        linkEffect = `ByteChannelsKt$split$1`(emailLink, emailProvider, context, authUI, configuration, null)
                        composer.updateRememberedValue(linkEffect)
                    }
                    // The effect is keyed only on emailLink. A new link cancels the running
                    // coroutine and starts the effect again. A change to the other inputs only
                    // replaces the remembered block and does not restart a coroutine that is
                    // already running.
                    Updater.LaunchedEffect(composer, emailLink, linkEffect as Function2<*, *, *>)

                    // Reacts to every change of the auth state
                    val stateValue = authState.value as AuthState?
                    val stateChanged = composer.changed(authState) or composer.changedInstance(navController) or
                        composer.changedInstance(authUI) or composer.changedInstance(coroutineScope) or
                        composer.changedInstance(context) or composer.changed(onComplete) or
                        composer.changedInstance(configuration) or composer.changed(null) or
                        composer.changed(emailRoute) or composer.changed(onCancel)
                    // The state effect is rebuilt when any of the compared inputs change. It
                    // receives every shared holder so that it can move navigation, the sheet and
                    // pending results in response to the new state.
                    var stateEffect = composer.rememberedValue()
                    if (stateChanged || stateEffect === policy) {
                        stateEffect = `FirebaseAuthScreenKt$FirebaseAuthScreen$3$1$7$1`(
                            navController, lastRoute, errorMessage, sheetVisible, configuration, authUI,
                            pendingResult, sheetConfiguration, pendingCredential, emailRoute, onCancel, authState,
                            coroutineScope, context, onComplete, selectedProvider, null,
                        )
                        composer.updateRememberedValue(stateEffect)
                    }
                    // The effect is keyed on the current AuthState value, so each new state
                    // cancels the previous run and starts a fresh one. Reading authState.value
                    // here also makes this composition recompose when the state changes.
                    Updater.LaunchedEffect(composer, stateValue, stateEffect as Function2<*, *, *>)

                    // The safe cast yields null for a null state or any state other than Error,
                    // which sends control to the else branch.
                    val error = authState.value as? AuthState.Error
                    if (error != null) {
                        // The present and absent branches open groups with different keys, so the
                        // remembered error effect exists only while the state is an Error and is
                        // dropped once it is not.
                        composer.startReplaceGroup(-734173900)
                        val errorChanged = composer.changedInstance(error) or composer.changedInstance(stringProvider) or
                            composer.changedInstance(navController) or composer.changedInstance(dialogController)
                        var errorEffect = composer.rememberedValue()
                        if (errorChanged || errorEffect === policy) {
                            errorEffect = `NavHostKt$NavHost$25$1`(
                                error, stringProvider, errorMessage, navController, dialogController, errorShown, null,
                            )
                            composer.updateRememberedValue(errorEffect)
                        }
                        // Keyed on the Error object, so a new Error instance restarts the effect
                        // even if its content matches the previous one.
                        Updater.LaunchedEffect(composer, error, errorEffect as Function2<*, *, *>)
                    } else {
                        composer.startReplaceGroup(-762649508)
                    }
                    composer.end(false)
                    // The current dialog is drawn on every composition, whatever the auth state.
                    dialogController.CurrentDialog(0, composer)

                    val loading = authState.value as? AuthState.Loading
                    if (loading != null) {
                        composer.startReplaceGroup(-730969647)
                        // A Loading state with no message falls back to the localized
                        // fui_progress_dialog_loading string from the string provider's context.
                        var message = loading.message
                        if (message == null) {
                            message = stringProvider.localizedContext.getString(R.string.fui_progress_dialog_loading)
                        }
                        FirebaseAuthScreenKt.LoadingDialog(message, composer, 0)
                    } else {
                        composer.startReplaceGroup(-762649508)
                    }
                    composer.end(false)

                    // The bottom sheet is considered only while no pending result is held.
                    if (pendingResult.value == null) {
                        // An empty group is opened and closed here, so the group structure stays
                        // in step with the other branches.
                        composer.startReplaceGroup(-762649508)
                        composer.end(false)
                        // A null sheet configuration means no sheet is shown.
                        val sheetConfig = sheetConfiguration.value as AuthUIConfiguration?
                        if (sheetConfig != null) {
                            composer.startReplaceGroup(-730201529)
                            val uiChanged = composer.changedInstance(authUI)
                            var onDismiss = composer.rememberedValue()
                            if (uiChanged || onDismiss === policy) {
                                // The dismiss handler captures the sheet visibility, the sheet
                                // configuration and authUI. It is rebuilt only when authUI changes
                                // instance.
                                onDismiss = `FirebaseAuthScreenKt$$ExternalSyntheticLambda30`(
                                    sheetVisible, sheetConfiguration, authUI, 0.toByte(),
                                )
                                composer.updateRememberedValue(onDismiss)
                            }
                            // The first argument to rememberModalBottomSheetState is true, which
                            // in Material3 is skipPartiallyExpanded. The sheet content is a
                            // country selector lambda that receives the sheet configuration, the
                            // activity, the context and the shared sheet states.
                            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(
                                onDismiss as Function0<*>, null,
                                ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2),
                                0.0f, false, null, 0L, 0L, 0L, null, null, null,
                                Expect_jvmKt.rememberComposableLambda(
                                    139443700, composer,
                                    `CountrySelectorKt$$ExternalSyntheticLambda3`(
                                        authUI, sheetConfig, activity, context, emailContent, sheetVisible,
                                        sheetConfiguration, 1.toByte(),
                                    ),
                                ),
                                composer, 0, 3072, 8186,
                            )
                        } else {
                            composer.startReplaceGroup(-762649508)
                        }
                        composer.end(false)
                    } else {
                        // With a pending result present, no sheet is drawn, and invoke returns
                        // null in place of Unit.
                        `FacebookSdk$$ExternalSyntheticLambda0`.`m$1`()
                        result = null
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Callers receive Unit from every path except the pending-result branch, which returns
        // null.
        return result
    }
}
