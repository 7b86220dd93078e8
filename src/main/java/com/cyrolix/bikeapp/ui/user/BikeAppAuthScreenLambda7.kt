/*
 * Recomposition restarter for BikeAppAuthScreen that stores every argument and flag word and, when
 * invoked with a composer, calls the screen again with the same values.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.firebase.ui.auth.AuthException
import com.firebase.ui.auth.FirebaseAuthUI
import com.google.firebase.auth.zzai
import com.cyrolix.bikeapp.ui.intro.IntroSignupConsentsType

class BikeAppAuthScreenLambda7(
    val showScreen: Boolean,
    val onBack: () -> Unit,
    val onSuccess: () -> Unit,
    val onError: (AuthException) -> Unit,
    val modifier: Modifier,
    val ui: FirebaseAuthUI,
    val type: IntroSignupConsentsType,
    val flag: Boolean,
    val flag1: Boolean,
    val onResult: (Any?) -> Unit,
    val content: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>?,
    val firebaseAuthData: zzai?,
    val content1: Function4<Any?, Any?, Any?, Any?, Any?>?,
    val changed: Int,
    val changed1: Int,
    defaults: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Only the low 16 bits of the defaults mask are kept; toInt widens them back for the call.
     */
    val defaults: Short = defaults.toShort()

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        // The incoming Int is only type-checked; changed gets its low bit (value 1) set so the
        // screen runs instead of skipping, and updateChangedFlags adjusts both flag words before
        // reuse.
        p2 as Int
        BikeAppAuthScreen(
            showScreen,
            onBack,
            onSuccess,
            onError,
            modifier,
            ui,
            type,
            flag,
            flag1,
            onResult,
            content,
            firebaseAuthData,
            content1,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults.toInt(),
        )
    }
}
