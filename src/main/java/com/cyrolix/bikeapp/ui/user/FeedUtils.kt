package com.cyrolix.bikeapp.ui.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.FirebaseAuthUI
import com.google.firebase.auth.internal.zzad
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import io.intercom.android.sdk.api.`Api$2`
import kotlinx.coroutines.launch

@Composable
fun AccountLinkingAuthHost(
    email: String?,
    accountApi: `Api$2`,
    coordinator: AccountWorkCoordinator,
    onContinue: (String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    illustration: (@Composable (Modifier, Boolean, Boolean, Boolean) -> Unit)? = null
) {
    val authUI = remember { FirebaseAuthUI.getInstance() }
    val coroutineScope = rememberCoroutineScope()
    val emailChecked = remember { mutableStateOf(false) }
    val authState by remember(authUI) { authUI.authStateFlow() }.collectAsStateWithLifecycle(AuthState.Idle)
    // The effects and coroutines below call the latest callbacks without being restarted when the
    // callbacks change.
    val currentOnContinue = rememberUpdatedState(onContinue)
    val currentOnBack = rememberUpdatedState(onBack)
    val upgradeResult = remember { mutableStateOf<AccountUpgradeResult?>(null) }
    val isSyncingRef = remember { mutableStateOf(false) }
    val authError = remember { mutableStateOf<Exception?>(null) }
    val movingRidesTitle = stringResource(R.string.account_upgrade_moving_rides_title)
    val isBusy = isSyncingRef.value ||
        upgradeResult.value is AccountUpgradeResult.Merging ||
        upgradeResult.value is AccountUpgradeResult.Completing

    LaunchedEffect(authUI, coordinator) {
        coordinator.prepareAccountLinking(authUI)
        emailChecked.value = true
    }
    // Nothing is shown until the linking has been prepared.
    if (!emailChecked.value) return

    val user = authenticatedUserOrNull(authState)
    // Re-runs when the email, the user's key, its anonymous flag or the syncing flag changes, so
    // the user is checked again once a link call finishes and syncing drops back to false.
    LaunchedEffect(
        email,
        user?.let { (it as zzad).zzb.zza },
        user?.isAnonymous,
        isSyncingRef.value
    ) {
        if (user == null) {
            // With no user, the screen is left only when no upgrade result or auth error is held,
            // so that state stays visible.
            if (upgradeResult.value == null && authError.value == null) currentOnBack.value()
            return@LaunchedEffect
        }
        // A non-anonymous user continues only when no link call is running and no result is held,
        // so a merge, completion or failure screen is not skipped.
        if (!user.isAnonymous && !isSyncingRef.value && upgradeResult.value == null) {
            authError.value = null
            currentOnContinue.value((user as zzad).zzb.zza)
        }
    }
    val boxOptions = toIntroSignupConsentsType(RemoteConfigManager.signupConsentsType)

    BikeAppAuthScreen(
        false,
        {},
        {
            upgradeResult.value = null
            currentOnBack.value()
        },
        { signedInUser ->
            coroutineScope.launch {
                // Set before the call so the effect above and the back handler wait; the finally
                // clears it even if linking throws or is cancelled.
                isSyncingRef.value = true
                try {
                    val result = accountApi.linkAccount(authUI, email, signedInUser, movingRidesTitle)
                    upgradeResult.value = result
                    // A null result gives nothing to show, so the screen is left.
                    if (result == null) currentOnBack.value()
                } finally {
                    isSyncingRef.value = false
                }
            }
        },
        modifier,
        authUI,
        boxOptions,
        isEnabled,
        true,
        { error ->
            coroutineScope.launch {
                authError.value = error
                // An error leaves the screen only when no upgrade result is on display.
                if (upgradeResult.value == null) currentOnBack.value()
            }
        },
        illustration,
        null,
    ) { state ->
        AccountUpgradeAuthenticatedContent(
            state,
            upgradeResult.value,
            currentOnBack.value,
            { upgradeResult.value = null },
            currentOnBack.value
        )
    }

    // Back is disabled while syncing, merging or completing, so the upgrade cannot be left
    // halfway.
    BackHandler(enabled = !isBusy) { currentOnBack.value() }
}

@Composable
fun AccountUpgradeAuthenticatedContent(
    authState: AuthState,
    status: AccountUpgradeResult?,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDismissFailure: () -> Unit
) {
    val user = authenticatedUserOrNull(authState)
    // An anonymous user here cancels the flow once per user key, and nothing is drawn.
    if (user != null && user.isAnonymous) {
        LaunchedEffect((user as zzad).zzb.zza) {
            onCancel()
        }
        return
    }
    // A held result wins over the user state, and a signed-in user with no result counts as
    // Completing.
    val uiStatus = when {
        status is AccountUpgradeResult.Merging -> AccountUpgradeUiStatus.Merging
        status is AccountUpgradeResult.Completing -> AccountUpgradeUiStatus.Completing
        status is AccountUpgradeResult.Failure -> AccountUpgradeUiStatus.Failure
        user != null && user.isAnonymous -> AccountUpgradeUiStatus.PreparingOptions
        user == null -> AccountUpgradeUiStatus.Cancelled
        else -> AccountUpgradeUiStatus.Completing
    }

    val currentOnCancel by rememberUpdatedState(onCancel)
    // Keyed on the status, so cancel fires once each time it becomes Cancelled.
    LaunchedEffect(uiStatus) {
        if (uiStatus == AccountUpgradeUiStatus.Cancelled) {
            currentOnCancel()
        }
    }

    AccountUpgradeStatusContent(
        uiStatus,
        onCancel,
        onRetry,
        onDismissFailure,
        Modifier
            .fillMaxSize()
            .padding(24.dp)
    )
}

@Composable
fun AccountUpgradeMessage(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = LocalBikeAppColors.current.primaryText,
            style = LocalBikeAppTextStyles.current.title
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = description,
            color = LocalBikeAppColors.current.secondaryText,
            style = LocalBikeAppTextStyles.current.body
        )
    }
}
