@file:JvmName("FeedUtilsKt")

package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.util.SignInPreferenceManager
import com.firebase.ui.auth.util.SignInPreferenceManager.SignInPreference
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType
import com.cyrolix.bikeapp.ui.intro.IntroStyle
import com.cyrolix.bikeapp.ui.ride.`TrackingSettingsDialogKt$$ExternalSyntheticLambda3`
import io.ktor.client.plugins.`HttpRequestRetryConfig$$ExternalSyntheticLambda0`

@JvmField
val lambda565039982 = ComposableLambdaImpl(565039982, `HttpRequestRetryConfig$$ExternalSyntheticLambda0`(4), false)
@JvmField
val lambdaNeg1357767601 = ComposableLambdaImpl(-1357767601, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(18), false)
@JvmField
val lambda1419235614 = ComposableLambdaImpl(1419235614, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(19), false)
@JvmField
val lambda1313088720 = ComposableLambdaImpl(1313088720, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(20), false)
@JvmField
val lambdaNeg1147773921 = ComposableLambdaImpl(-1147773921, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(21), false)
@JvmField
val lambda1494183302 = ComposableLambdaImpl(1494183302, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(22), false)
@JvmField
val lambdaNeg1559768117 = ComposableLambdaImpl(-1559768117, `HttpRequestRetryConfig$$ExternalSyntheticLambda0`(5), false)
@JvmField
val lambdaNeg864794008 = ComposableLambdaImpl(-864794008, `TrackingSettingsDialogKt$$ExternalSyntheticLambda3`(23), false)

    /**
     * The split sheet layout calls this with no arguments, so only the default modifier is used
     * there.
     */
    @Composable
    fun AccountAuthLogo(modifier: Modifier = Modifier) {
        // The minimum height matches the logo's 240dp size, so the box never clips it, and a
        // taller modifier only centres it.
        Box(
            modifier = modifier.heightIn(min = 240.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Padding comes after size, so the 240dp box keeps its size and the logo is drawn in
            // the inner 208dp (240 - 2 × 16).
            Image(
                painter = painterResource(id = R.drawable.auth_logo_inverted),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .size(240.dp)
                    .padding(16.dp),
            )
        }
    }

@Composable
fun AccountAuthMethodPickerContent(
    signInOptions: List<IdpConfig>,
    onLoginOptionClick: (IdpConfig) -> Unit,
    modifier: Modifier,
    topBarTopPadding: Dp,
    bottomPadding: Dp,
    signupConsentsType: IntroSignupConsentsType?,
    showEmailSignup: Boolean,
) {
    val context = LocalContext.current
    // Starts as null, so the first frames render with no stored preference until the effect below
    // has loaded it.
    val signInPreferenceState = remember { mutableStateOf<SignInPreference?>(null) }
    // Loads the stored sign-in preference again whenever the context changes.
    LaunchedEffect(context) {
        signInPreferenceState.value = SignInPreferenceManager.getSignInPreference(context)
    }

    // Reading the state here makes this function recompose with the loaded preference once the
    // effect assigns it.
    val signInPreference = signInPreferenceState.value

    // The given modifier is not forwarded; the layout always gets a plain Modifier.
    AccountAuthMethodPickerLayout(
        signInOptions = signInOptions,
        signInPreference = signInPreference,
        onLoginOptionClick = onLoginOptionClick,
        modifier = Modifier,
        topPaddingDp = topBarTopPadding,
        bottomPadding = bottomPadding,
        signupConsentsType = signupConsentsType,
        showEmailSignup = showEmailSignup,
    )
}

@Composable
fun AccountAuthMethodPickerLayout(
    signInOptions: List<IdpConfig>,
    signInPreference: SignInPreference?,
    onLoginOptionClick: (IdpConfig) -> Unit,
    modifier: Modifier = Modifier,
    topPaddingDp: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
    signupConsentsType: IntroSignupConsentsType? = IntroSignupConsentsType.CHECKBOX,
    showEmailSignup: Boolean,
) {
    // Privacy policy acceptance is always off on this screen, whatever consents type is passed in;
    // a null consents type is passed through unchanged.
    val content: @Composable () -> Unit = {
        AuthMethodPickerSheetContent(
            signInOptions = signInOptions,
            signInPreference = signInPreference,
            signupConsentsType = signupConsentsType,
            onLoginOptionClick = onLoginOptionClick,
            showEmailSignup = showEmailSignup,
            privacyPolicyAcceptanceRequired = false,
        )
    }

    // The 240dp image ratio matches the logo size, and a top bar alpha of 0 keeps the bar fully
    // transparent while its top padding is still applied.
    IntroStyle.IntroSplitSheetLayout(
        image = { AccountAuthLogo() },
        modifier = modifier,
        imageRatioDp = 240.dp,
        topBarAlpha = 0f,
        topBarTopPadding = topPaddingDp,
        bottomPadding = bottomPadding,
        content = content,
    )
}
