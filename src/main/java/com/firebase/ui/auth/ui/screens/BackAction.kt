/*
 * Decides what a back press does in the auth navigation host. In every tag branch a true enabled
 * flag sends the press straight to onBack. Otherwise the NavHostController tries to pop its back
 * stack, and only a failed pop reaches the tag-specific fallback.
 */
package com.firebase.ui.auth.ui.screens

import androidx.navigation.NavHostController

class `FirebaseAuthScreenKt$$ExternalSyntheticLambda4`(private val enabled: Boolean, private val controller: NavHostController, private val onBack: () -> Unit, private val tag: Byte) : Function0<Unit> {

    /**
     * This is the form PhoneAuthContent uses. It fixes tag to 1, so an empty back stack leads to a
     * navigation instead of onBack.
     */
    constructor(enabled: Boolean, onBack: () -> Unit, controller: NavHostController) : this(enabled, controller, onBack, 1)

    override fun invoke() {
        when (tag.toInt()) {
            0 -> {
                if (this.enabled) {
                    this.onBack()
                } else if (!controller.popBackStack()) {
                    this.onBack()
                }
            }
            1 -> {
                if (this.enabled) {
                    this.onBack()
                } else if (!controller.popBackStack()) {
                    // popBackStack returns false when nothing could be popped. In that case this
                    // branch sends the user to the "auth_method_picker" route.
                    controller.navigate("auth_method_picker")
                }
            }
            else -> {
                if (this.enabled) {
                    this.onBack()
                } else if (!controller.popBackStack()) {
                    this.onBack()
                }
            }
        }
    }
}
