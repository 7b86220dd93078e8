/*
 * Handles two callbacks for the profile edit screen: the result of picking or shooting an avatar
 * photo, and toolbar menu clicks. For a photo result, it prefers the URI returned in the result
 * over the camera URI kept on the fragment, registers a listener for the cropped avatar, and opens
 * the crop screen with that URI in a bundle; an error shows a snackbar instead. The save item
 * checks the nickname, hides the keyboard, posts the profile data and avatar file as a fragment
 * result, then navigates up. The fragment's takenPhotoUri is shared state that is cleared after
 * every activity result.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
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
import com.cyrolix.bikeapp.core.utils.isNotNullOrBlank
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.ui.user.trips.TripFilterLambda8
import java.io.Serializable
import timber.log.Timber

class EditProfileFragmentLambda0(private val fragment: EditProfileFragment) :
    ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {

    override fun onActivityResult(result: ActivityResult) {
        // Deal with the results coming from the ImagePicker, changing the avatar
        val resultCode = result.resultCode
        val data = result.data
        // Starts from the camera capture URI stored on the fragment, which is used when the result
        // carries no data URI.
        var photoUri = fragment.takenPhotoUri
        if (resultCode == Activity.RESULT_OK) {
            Timber.d("getImageFromResult, resultCode: %d", resultCode)
            Timber.d("imageReturnedIntent == null: %b", data == null)
            Timber.d("imageReturnedIntent.data: %s", data?.data?.toString())
            // A picked image wins over the photo taken by the camera
            val pickedUri = data?.data
            if (pickedUri != null) {
                photoUri = pickedUri
            }

            if (photoUri != null) {
                // The "avatar-result-file" listener is registered before navigating, so the crop
                // screen's result can reach this fragment.
                fragment.setFragmentResultListener("avatar-result-file", TripFilterLambda8(fragment, 24))
                val navController = fragment.findFullscreenNavController()
                val bundle = Bundle()
                // android.net.Uri implements Parcelable, so this check holds and the URI is stored
                // with putParcelable under "uri".
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    bundle.putParcelable("uri", photoUri)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                        throw UnsupportedOperationException(
                            Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                    bundle.putSerializable("uri", photoUri as Serializable)
                }
                // Opens the crop destination, which reads the image location from the "uri"
                // argument.
                navController.safeNavigate(R.id.openCropProfileImage, bundle)
            } else {
                // RESULT_OK arrived but neither the result nor the camera gave a URI, so there is
                // no image to crop.
                Timber.i("Change avatar error")
                Snackbar
                    .make(
                        fragment.binding.newAvatar,
                        fragment.binding.newAvatar.resources.getText(R.string.pick_a_photo_error_no_bitmap),
                        Snackbar.LENGTH_SHORT,
                    ).show()
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            // A cancelled pick stays silent; any other non-OK code reports the same error as a
            // missing image.
            Timber.i("Change avatar error")
            Snackbar
                .make(
                    fragment.binding.newAvatar,
                    fragment.binding.newAvatar.resources.getText(R.string.pick_a_photo_error_no_bitmap),
                    Snackbar.LENGTH_SHORT,
                ).show()
        }
        // Cleared on every outcome, cancel included, so a later result cannot reuse an old camera
        // URI.
        fragment.takenPhotoUri = null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // A null or blank nickname blocks saving; the click is still reported as handled.
            if (!fragment.profileData.nickname.isNotNullOrBlank()) {
                Snackbar.make(fragment.binding.root, R.string.nickname_too_short, Snackbar.LENGTH_SHORT).show()
            } else {
                SoftwareKeyboardControllerCompat(fragment.binding.nicknameEditText).hide()

                // Close the view, send the info back via fragmentResult
                val requestKey = "profile-edit-request-key"
                // The result goes to the fragment found here, not to this fragment, under
                // "profile-edit-request-key".
                val resultListener = fragment.findResultListenerFragment()
                val result = EditProfileFragment.EditResult(
                    fragment.profileData,
                    fragment.avatarFile,
                )

                // EditResult is stored under "profile-edit-result", so it must be a type a Bundle
                // can hold.
                resultListener.setFragmentResult(requestKey, bundleOf("profile-edit-result" to result))
                // Leaves the screen only after the result has been posted.
                fragment.findNavController().navigateUp()
            }
            return true
        }
        // Any other menu item is not handled here, leaving it to other listeners.
        return false
    }
}
