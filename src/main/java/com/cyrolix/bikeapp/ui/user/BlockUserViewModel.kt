/*
 * Checks whether a user id may be blocked and runs the block flow. The flow shows a confirmation
 * dialog, calls the repository in the view model's coroutine scope, then reports the outcome as a
 * snackbar. The user id to block comes from the caller and is compared with the signed-in id from
 * the auth provider.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.UserRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class BlockUserViewModel(
    private val authProvider: AuthProvider,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * True only when uid is non-null and differs from authProvider.uid. A null id or the signed-in
     * user's own id both give false.
     */
    fun isUserToBlock(uid: String?) = (uid != authProvider.uid && uid != null)

    /**
     * Asks to confirm (the message names the app), then blocks [uid] for the signed-in user; the
     * answer shows as a snackbar on [fragment]'s view. Cancel only dismisses the dialog.
     */
    fun blockUser(uid: String, fragment: Fragment) {
        // requireContext throws if the fragment is not attached, so this runs only while the
        // fragment is attached.
        val context = fragment.requireContext()
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.block_user_title)
            .setMessage(context.getString(R.string.block_user_message, context.getString(R.string.app_name)))
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(R.string.block_user_action_positive) { _, _ ->
                viewModelScope.launch {
                    // Success maps to the success text. A failure maps to the no-connection text
                    // only for ErrorCode.NO_NETWORK, and to the general error text otherwise.
                    val message = when (val result = userRepository.blockUser(uid)) {
                        is ApiSuccess -> R.string.block_user_success
                        is ApiFailure -> if (result.errorCode == ErrorCode.NO_NETWORK) R.string.no_connection else R.string.error_general
                    }
                    // viewModelScope can outlive the fragment's view. When the view is null, the
                    // snackbar is skipped.
                    fragment.view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
                }
            }
            .show()
    }
}
