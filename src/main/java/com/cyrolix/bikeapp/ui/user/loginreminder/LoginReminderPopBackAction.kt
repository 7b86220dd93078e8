package com.cyrolix.bikeapp.ui.user.loginreminder

import org.slf4j.helpers.Util

class LoginReminderPopBackAction(
    private val fragment: LoginReminderFragment,
    private val classId: Byte,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0.toByte() -> {
                // Every classId value pops the fullscreen nav back stack.
                Util.findFullscreenNavController(fragment).popBackStack()
            }

            else -> {
                Util.findFullscreenNavController(fragment).popBackStack()
            }
        }
    }
}
