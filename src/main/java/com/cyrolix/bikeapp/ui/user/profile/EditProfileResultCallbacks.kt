/*
 * Handles two ends of the edit screen: the result of the image picker and the toolbar's save item.
 * A picked or photographed image is passed to the crop screen through fullscreen navigation, and
 * the crop's "avatar-result-file" result comes back through onCropCompleted. Save sends
 * profileData and avatarFile to the result listener fragment under "profile-edit-request-key" and
 * then leaves the screen.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.core.utils.isNotNullOrBlank
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment.EditResult
import timber.log.Timber

class EditProfileResultCallbacks(private val fragment: EditProfileFragment) :
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val intent = result.data
        // takenPhotoUri is only a fallback. It is cleared at the end on every path, so a later
        // result cannot reuse an earlier photo.
        var imageUri: Uri? = fragment.takenPhotoUri
        if (resultCode == Activity.RESULT_OK) {
            Timber.d("getImageFromResult, resultCode: %d", resultCode)
            Timber.d("imageReturnedIntent == null: %b", intent == null)
            Timber.d("imageReturnedIntent.data: %s", intent?.data?.toString())
            // A picked image takes precedence over the photo taken with the camera
            val pickedUri = intent?.data
            if (pickedUri != null) {
                imageUri = pickedUri
            }
            // The crop listener is registered before navigating, so the crop screen's result is
            // received when it returns.
            if (imageUri != null) {
                fragment.setFragmentResultListener(
                    "avatar-result-file",
                ) { requestKey: String, bundle: Bundle ->
                    onCropCompleted(
                        fragment,
                        requestKey,
                        bundle
                    )
                }
                // The crop screen receives the image as the "uri" argument.
                fragment.findFullscreenNavController().safeNavigate(
                    R.id.openCropProfileImage,
                    bundleOf("uri" to imageUri))
            } else {
                showChangeAvatarError()
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            // A cancelled pick is silent; any result code other than OK or cancelled shows the
            // same error as an OK result that carries no image.
            showChangeAvatarError()
        }
        fragment.takenPhotoUri = null
    }

    private fun showChangeAvatarError() {
        Timber.i("Change avatar error")
        val newAvatar = fragment.binding.newAvatar
        Snackbar.make(
            newAvatar,
            newAvatar.resources.getText(R.string.pick_a_photo_error_no_bitmap),
            Snackbar.LENGTH_LONG,
        ).show()
    }

    /**
     * Returns true for save whether or not the nickname check passes, and false for any other item
     * so the toolbar can handle it.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // The nickname is trimmed by the text watchers as it is typed, so an input made
                // only of spaces is blank here and is refused with a snackbar.
                if (fragment.profileData.nickname.isNotNullOrBlank()) {
                    //This dismisses the keyboard
                    val editText = fragment.binding.nicknameEditText

                    val editFieldViewCompat = SoftwareKeyboardControllerCompat(editText)
                    editFieldViewCompat.hide()

                    //end keyboard dismiss

                    val data = EditResult(fragment.profileData, fragment.avatarFile)
                    // The result goes to the fragment that findResultListenerFragment finds, under
                    // the same key a cancel uses; here data is non-null.
                    fragment.findResultListenerFragment().setFragmentResult(
                        "profile-edit-request-key",
                        bundleOf(EditResult.KEY_PROFILE_EDIT_RESULT to data),
                    )
                    fragment.findNavController().navigateUp()
                } else {
                    Snackbar.make(
                        fragment.binding.root,
                        R.string.nickname_too_short,
                        Snackbar.LENGTH_LONG,
                    ).show()
                }

                true
            }

            else -> false
        }
    }
}
