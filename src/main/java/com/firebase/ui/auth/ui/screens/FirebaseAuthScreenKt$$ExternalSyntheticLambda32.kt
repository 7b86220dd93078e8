/*
 * classId picks the behaviour of one content object: 0 shows the method picker in a Scaffold, 1
 * shows MFA enrollment for the signed-in user or pops the back stack when there is none, and any
 * other value draws the location picker map. Six untyped slots hold the captured values, and each
 * branch casts them back, so the constructor that fills the slots and the branch that reads them
 * must agree on positions. All branches take the composer from p3; only the map branch reads the
 * flags in p4.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import coil.memory.MemoryCacheService
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.google.firebase.auth.zzai
import com.cyrolix.bikeapp.ui.intro.FirstRideLocationCenterRequest
import com.cyrolix.bikeapp.ui.intro.IntroLocationPickerSlideKt
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.places.MethodPickerScaffoldContentLambda
import tech.bralafen.navigation.base.SimpleLocation

// Shared lambda body; classId selects the method picker, MFA enrollment or location picker map content.
class `FirebaseAuthScreenKt$$ExternalSyntheticLambda32` : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Fixed at construction: the first constructor takes it from the caller, and the second always
     * sets 1.
     */
    val classId: Byte
    /**
     * Slot meaning depends on classId; fourth is the only slot typed, as a nullable Function1.
     */
    val first: Any?
    val third: Any?
    val second: Any?
    val fifth: Any?
    val fourth: Function1<*, *>?
    val sixth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Function1<*, *>?, fifth: Any?, sixth: Any?, classId: Byte) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Puts configuration in second and cacheService in third, the reverse of the parameter order,
     * to match the casts in branch 1.
     */
    constructor(ui: FirebaseAuthUI, cacheService: MemoryCacheService, configuration: AuthUIConfiguration, navController: NavHostController, onError: Function1<*, *>?, stringProvider: DefaultAuthUIStringProvider) {
        this.classId = 1
        this.first = ui
        this.third = cacheService
        this.second = configuration
        this.fifth = navController
        this.fourth = onError
        this.sixth = stringProvider
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (this.classId.toInt()) {
            0 -> {
                // These casts need the first constructor called with classId 0 and the values in
                // the order used by the method picker registration; otherwise a ClassCastException
                // is thrown here.
                val modifier = this.first as Modifier
                val configuration = this.second as AuthUIConfiguration
                val state = this.third as MutableState<*>
                val content = this.fifth as Function4<*, *, *, *, *>
                val credential = this.sixth as zzai
                val composer = p3 as GapComposer
                // fourth is forwarded uncast into the scaffold content, which is built with its
                // own classId of 1 and remembered under a fixed key.
                CardKt.Scaffold_TvnljyQ(null, null, null, null, null, 0, 0L, 0L, null,
                    Expect_jvmKt.rememberComposableLambda(866747892, composer,
                        MethodPickerScaffoldContentLambda(modifier, configuration, state, this.fourth, content, credential, 1.toByte())),
                    composer, 805306368, 511)
            }
            1 -> {
                val ui = this.first as FirebaseAuthUI
                val cacheService = this.third as MemoryCacheService
                val configuration = this.second as AuthUIConfiguration
                val navController = this.fifth as NavHostController
                val stringProvider = this.sixth as DefaultAuthUIStringProvider
                val composer = p3 as GapComposer
                val auth = ui.auth
                val currentUser = auth.currentUser
                if (currentUser != null) {
                    // The two branches open replace groups with different keys, so a switch
                    // between signed-in and signed-out replaces the group's content instead of
                    // reusing its slots.
                    composer.startReplaceGroup(-550665627)
                    val changedInstance = composer.changedInstance(navController)
                    // Remembered values are read in slot order, so these three reads must keep
                    // their order; adding or removing one in between would give a stored value to
                    // the wrong variable on recomposition.
                    var firstNavigation = composer.rememberedValue()
                    val empty = Composer.Companion.Empty
                    // The callback is rebuilt when navController is a different instance or
                    // nothing is stored yet; otherwise the stored one is reused.
                    if (changedInstance || firstNavigation === empty) {
                        firstNavigation = `NavController$$ExternalSyntheticLambda0`(navController, 2.toByte())
                        composer.updateRememberedValue(firstNavigation)
                    }
                    val changedInstance1 = composer.changedInstance(navController)
                    var secondNavigation = composer.rememberedValue()
                    if (changedInstance1 || secondNavigation === empty) {
                        secondNavigation = `NavController$$ExternalSyntheticLambda0`(navController, 3.toByte())
                        composer.updateRememberedValue(secondNavigation)
                    }
                    val onError = this.fourth
                    // changed compares onError by equality while changedInstance compares
                    // stringProvider by identity; a difference in either rebuilds the error
                    // handler.
                    val invalid = composer.changed(onError) or composer.changedInstance(stringProvider)
                    var errorHandler = composer.rememberedValue()
                    if (invalid || errorHandler === empty) {
                        errorHandler = `FirebaseAuthScreenKt$$ExternalSyntheticLambda47`(onError, stringProvider, 0.toByte())
                        composer.updateRememberedValue(errorHandler)
                    }
                    FirebaseAuthScreenKt.MfaEnrollmentScreen(currentUser, auth, cacheService, configuration, firstNavigation as Function0<*>,
                        secondNavigation as Function0<*>, errorHandler as Function1<*, *>, composer, 0)
                    composer.end(false)
                } else {
                    // No signed-in user to enroll: leave this destination.
                    composer.startReplaceGroup(-549992307)
                    // True only on the first composition of this group: once true is stored, later
                    // recompositions find it and skip the pop.
                    val firstPop = composer.rememberedValue() === Composer.Companion.Empty
                    if (firstPop) {
                        composer.updateRememberedValue(true)
                    }
                    composer.end(false)
                    // The back stack is popped once, after the group is closed, so the group
                    // structure stays balanced.
                    if (firstPop) {
                        navController.popBackStack()
                    }
                }
            }
            else -> {
                val firstLocation = this.first as SimpleLocation?
                val secondLocation = this.second as SimpleLocation?
                val request = this.third as FirstRideLocationCenterRequest?
                val mapStyle = this.fifth as MapStyleUri?
                val mapCallback = this.sixth as Function1<*, *>?
                val onAction = p2 as Function0<*>
                val composer = p3 as GapComposer
                var changed = p4 as Int
                // If p4 has neither bit of 0x30 set, they are filled in here: a new onAction
                // instance adds 32 and the same one adds 16, so p4 = 0 with a new instance gives
                // 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changedInstance(onAction)) 32 else 16
                }
                // For changed = 32, changed and 0x91 is 0, not 144, so the first argument is true;
                // a value such as 0x90 gives 144 and makes it false.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    val centerLocation = request?.location
                    // A null request gives a null center and a key of 0.
                    val key = request?.key ?: 0
                    val fillModifier = SizeKt.FillWholeMaxSize
                    // Worked flags: changed = 32 shifted left by 24 is 0x20000000, the 0x70000000
                    // mask keeps it, and or-ing 0xC06 gives 0x20000C06.
                    IntroLocationPickerSlideKt.IntroLocationPickerMap("A", firstLocation, secondLocation, null, centerLocation, key,
                        this.fourth, mapStyle, mapCallback, onAction, fillModifier, composer, changed shl 24 and 0x70000000 or 0xc06)
                } else {
                    // Reached when shouldExecute returns false, so the map is not composed again
                    // on this pass.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
