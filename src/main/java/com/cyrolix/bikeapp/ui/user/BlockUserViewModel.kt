package com.cyrolix.bikeapp.ui.user

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.UserRepository

class BlockUserViewModel(
    private val authProvider: AuthProvider,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * True only for a non-null uid that differs from the signed-in user's, so nobody can block
     * themselves.
     */
    fun isUserToBlock(uid: String?) = (uid != authProvider.uid && uid != null)
}
