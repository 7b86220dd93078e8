/*
 * Restart lambda for FeedUtilsKt.ProfileComposableCard: invoke passes every captured field back to
 * the card, together with changed bits derived from 1.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.cyclenow.AuthProvider

/** Restart lambda of the profile card. */
class ProfileComponentsLambda4(
    @JvmField val avatarUrl: String?,
    @JvmField val avatarId: Int,
    @JvmField val avatarIcon: Int?,
    @JvmField val onAvatarClick: (() -> Any?)?,
    @JvmField val displayName: String?,
    @JvmField val isPlus: Boolean,
    @JvmField val providerId: AuthProvider.UsersProviderId?,
    @JvmField val email: String?,
    @JvmField val modifier: Modifier?,
    changed: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The changed constructor argument is not kept, so each restart passes updateChangedFlags(1),
     * which carries the force bit, instead of the caller's bits.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as GapComposer
        val updateChangedFlags = Updater.updateChangedFlags(1)
        FeedUtilsKt.ProfileComposableCard(avatarUrl, avatarId, avatarIcon, onAvatarClick, displayName, isPlus, providerId, email,
            modifier, composer, updateChangedFlags)
        return Unit
    }
}
