package com.cyrolix.bikeapp.ui.user

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.authUIConfiguration
import com.firebase.ui.auth.configuration.theme.AuthUITheme
import com.firebase.ui.auth.configuration.theme.ProviderStyleDefaults
import com.firebase.ui.auth.ui.screens.AuthSuccessUiContext
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreen
import com.google.firebase.auth.AuthResult
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

// Default for the auth screen's secondary content slot; renders nothing.
val DefaultAuthScreenContent: @Composable () -> Unit = {}

@Composable
fun BikeAppAuthScreen(
    showBack: Boolean,
    onSignedIn: () -> Unit,
    onCancel: () -> Unit,
    onError: (Exception) -> Unit,
    modifier: Modifier = Modifier,
    ui: FirebaseAuthUI = FirebaseAuthUI.getInstance(),
    type: IntroSignupConsentsType = IntroSignupConsentsType.CHECKBOX,
    showTerms: Boolean = false,
    showPrivacy: Boolean = false,
    onSuccess: ((AuthResult) -> Unit)? = null,
    screenContent: @Composable (topPadding: Dp, bottomPadding: Dp, type: IntroSignupConsentsType, showTerms: Boolean) -> Unit,
    loadingContent: (@Composable () -> Unit)? = null,
    authenticatedContent: (@Composable (authState: AuthState, context: AuthSuccessUiContext) -> Unit)? = null
) {
    val context = LocalContext.current
    val colors = LocalBikeAppColors.current
    val textStyles = LocalBikeAppTextStyles.current
    val shapes = LocalBikeAppShapes.current

    val colorScheme = lightColorScheme(
        primary = colors.primary,
        onPrimary = colors.primaryTextInverse,
        primaryContainer = colors.accent,
        onPrimaryContainer = colors.primaryTextInverse,
        secondary = colors.secondaryInteractive,
        onSecondary = colors.primaryTextInverse,
        background = colors.surface,
        onBackground = colors.primaryText,
        surface = colors.surface,
        onSurface = colors.primaryText,
        surfaceVariant = colors.container,
        onSurfaceVariant = colors.secondaryText,
        error = colors.accent,
        onError = colors.primaryTextInverse,
        outline = colors.separator
    )
    // Each emphasized style equals its base style, so emphasized text looks the same as regular
    // text.
    val typography = Typography(
        displayLarge = textStyles.title,
        displayMedium = textStyles.title,
        displaySmall = textStyles.title,
        headlineLarge = textStyles.title,
        headlineMedium = textStyles.title,
        headlineSmall = textStyles.title,
        titleLarge = textStyles.toolbarTitle,
        titleMedium = textStyles.sectionTitle,
        titleSmall = textStyles.sectionTitle,
        bodyLarge = textStyles.body,
        bodyMedium = textStyles.body,
        bodySmall = textStyles.body,
        labelLarge = textStyles.button,
        labelMedium = textStyles.button,
        labelSmall = textStyles.button,
        displayLargeEmphasized = textStyles.title,
        displayMediumEmphasized = textStyles.title,
        displaySmallEmphasized = textStyles.title,
        headlineLargeEmphasized = textStyles.title,
        headlineMediumEmphasized = textStyles.title,
        headlineSmallEmphasized = textStyles.title,
        titleLargeEmphasized = textStyles.toolbarTitle,
        titleMediumEmphasized = textStyles.sectionTitle,
        titleSmallEmphasized = textStyles.sectionTitle,
        bodyLargeEmphasized = textStyles.body,
        bodyMediumEmphasized = textStyles.body,
        bodySmallEmphasized = textStyles.body,
        labelLargeEmphasized = textStyles.button,
        labelMediumEmphasized = textStyles.button,
        labelSmallEmphasized = textStyles.button
    )
    // Material has five shape sizes and the app three: extraSmall reuses small and extraLarge
    // reuses large.
    val materialShapes = Shapes(
        extraSmall = shapes.small,
        small = shapes.small,
        medium = shapes.medium,
        large = shapes.large,
        extraLarge = shapes.large
    )
    // Map plus lets the right-hand entries replace the defaults under the same provider keys;
    // other providers keep their default styles.
    val providerStyles = ProviderStyleDefaults.default + mapOf(
        "password" to ProviderStyleDefaults.Email.copy(
            backgroundColor = colors.accent,
            contentColor = colors.primaryTextInverse
        ),
        "anonymous" to ProviderStyleDefaults.Anonymous.copy(
            backgroundColor = colors.primary,
            contentColor = colors.primaryTextInverse
        )
    )

    val bikeAppAuthTheme = AuthUITheme(
        colorScheme,
        typography,
        materialShapes,
        providerStyles,
        shapes.large
    )

    // Always forward to the latest callbacks.
    val currentOnSignedIn = rememberUpdatedState(onSignedIn)
    val currentOnCancel = rememberUpdatedState(onCancel)
    val currentOnError = rememberUpdatedState(onError)
    val currentOnSuccess = rememberUpdatedState(onSuccess)

    // Uid that [onSignedIn] was last reported for.
    val handledUid = remember { mutableStateOf<String?>(null) }

    // With no loadingContent, nothing is drawn while loading.
    val finalLoadingContent = loadingContent ?: DefaultAuthScreenContent

    // Reports a signed-in user once per uid.
    val handleSignedIn: (String) -> Unit = remember(currentOnSignedIn) {
        { uid: String ->
            if (handledUid.value != uid) {
                // Mark the uid before calling back, so the second of the two paths that report it
                // (the success handler and the authenticated content effect) finds it handled and
                // onSignedIn runs once. The mark is never cleared here, so the same uid signing in
                // again while this stays composed is not reported again; a different uid is.
                handledUid.value = uid
                currentOnSignedIn.value()
            }
        }
    }

    // Rebuild the UI configuration only when one of its inputs changes.
    val authUiConfiguration = remember(context, showBack, bikeAppAuthTheme, showPrivacy) {
        // type and showTerms are not keys; they reach only screenContent, so changing them does
        // not rebuild the configuration.
        authUIConfiguration {
            BikeAppAuthScreenConfig(this, context, bikeAppAuthTheme, showPrivacy, showBack)
        }
    }

    // Calculate padding values from insets
    val topPadding = ScaffoldDefaults.contentWindowInsets.asPaddingValues().calculateTopPadding()
    val bottomPadding = ScaffoldDefaults.contentWindowInsets.asPaddingValues().calculateBottomPadding()

    // The State holders from rememberUpdatedState are stable, so these remember keys never change;
    // the handlers are built once yet always call the latest callbacks.
    val onSuccessHandler = remember(currentOnSuccess, handleSignedIn) {
        { result: AuthResult ->
            currentOnSuccess.value?.invoke(result)
            // onSuccess runs before onSignedIn. With no user on the result, nothing is reported
            // from here; the authenticated content path can still report it.
            result.user?.uid?.let(handleSignedIn)
            // let yields Unit?, so return Unit explicitly to keep the lambda typed (AuthResult) ->
            // Unit.
            Unit
        }
    }
    val onErrorHandler = remember(currentOnError) {
        { exception: Exception ->
            currentOnError.value(exception)
        }
    }
    val onCancelHandler = remember(currentOnCancel) {
        {
            currentOnCancel.value()
        }
    }

    FirebaseAuthScreen(
        authUiConfiguration,
        onSuccessHandler,
        onErrorHandler,
        onCancelHandler,
        modifier,
        ui,
        content = { screenContent(topPadding, bottomPadding, type, showTerms) },
        loadingContent = finalLoadingContent,
        authenticatedContent = { authState, uiContext ->
            BikeAppAuthenticatedContent(authState, uiContext, handleSignedIn, authenticatedContent)
        }
    )
}

@Composable
fun BikeAppAuthenticatedContent(
    state: AuthState,
    context: AuthSuccessUiContext,
    onSignedIn: (String) -> Unit,
    content: (@Composable (authState: AuthState, context: AuthSuccessUiContext) -> Unit)?
) {
    val user = authenticatedUserOrNull(state)

    // When signed in (including IsNewUser) call the provided content
    if (user != null) {
        val uid = user.uid
        // Keyed on uid, so recomposing with the same user does not launch it again; a new uid
        // does.
        LaunchedEffect(uid) {
            onSignedIn(uid)
        }
        content?.invoke(state, context)
    } else {
        // Keyed on state, so each distinct unauthenticated state is logged once rather than on
        // every recomposition.
        LaunchedEffect(state) {
            // Log the raw state for debugging.
            Log.d("BikeAppAuthScreen", "Not authenticated: $state")
        }
        // Fallback UI when not authenticated – show a progress indicator
        SurfaceColumn(
            modifier = Modifier.fillMaxSize(),
            color = LocalBikeAppColors.current.primary,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun NegativeRatingScreen(
    onDismiss: () -> Unit,
    onNegative: () -> Unit,
    onNeutral: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    showHint: Boolean
) {
    // Dismissing the dialog from outside or with back calls onClose, while the close action inside
    // the content calls onDismiss; callers get two distinct signals.
    Dialog(onDismissRequest = onClose) {
        NegativeRatingContent(showHint = showHint,
            onNegative = { onNegative() },
            onNeutral = { onNeutral() },
            onClose = { onDismiss() })
    }
}

@Composable
fun PositiveRatingScreen(
    rating: Int,
    onDismiss: () -> Unit,
    onNegative: () -> Unit,
    onNeutral: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    showHint: Boolean
) {
    // Same split as the negative screen: outside dismissal calls onClose, the in-content close
    // calls onDismiss.
    Dialog(onDismissRequest = onClose) {
        PositiveRatingContent(rating = rating,
            showHint = showHint,
            onNegative = { onNegative() },
            onNeutral = { onNeutral() },
            onClose = { onDismiss() })
    }
}
