/*
 * Close callback for the reminder screen: invoking it pops the owning fragment's full-screen
 * navigation stack, and every classId, 0 or any other, takes that same path.
 */
package com.cyrolix.bikeapp.ui.user.loginreminder

import com.cyrolix.bikeapp.core.utils.findFullscreenNavController

class LoginReminderPopBackAction(
    private val fragment: LoginReminderFragment,
    private val classId: Byte,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0.toByte() -> {
                fragment.findFullscreenNavController().popBackStack()
            }

            else -> {
                fragment.findFullscreenNavController().popBackStack()
            }
        }
    }
}
