package com.cyrolix.bikeapp.ui.user.trips

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment
import com.cyrolix.bikeapp.ui.user.profile.onCropCompleted

/**
 * The login reminder's status header (declared nowhere; written from its caller, LoginReminderScreen,
 * which remembers it per [status] with id 19 and shows it at the top of the sign-in sheet): a title,
 * then what signing in keeps for this user. A guest on a Plus or trial status is told that the Plus
 * stays only on this phone until they sign in; a free guest (or one whose status is not known yet),
 * that the rides do.
 */
fun TripFilterLambda8(status: UserStatus?, id: Byte): @Composable () -> Unit = {
    val paid = status != null && status != UserStatus.FREE
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.login_reminder_title),
            style = LocalBikeAppTextStyles.current.title,
            textAlign = TextAlign.Center,
        )
        Text(
            stringResource(if (paid) R.string.login_reminder_plus_message else R.string.login_reminder_message),
            modifier = Modifier.padding(top = 8.dp),
            style = LocalBikeAppTextStyles.current.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The avatar crop's result listener (declared nowhere; written from its caller,
 * EditProfileFragmentLambda0, which registers it with id 24 for "avatar-result-file" before it opens
 * the crop screen): the cropped file becomes the editor's new avatar ([onCropCompleted]).
 */
fun TripFilterLambda8(fragment: EditProfileFragment, id: Int): (String, Bundle) -> Unit =
    { requestKey, result -> onCropCompleted(fragment, requestKey, result) }
