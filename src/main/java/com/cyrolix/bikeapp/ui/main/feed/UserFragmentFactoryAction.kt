/*
 * Wraps lookups on a UserFragment in a zero-argument callback. The factory property is read when
 * invoke runs, not when the object is built, so each call returns whatever the fragment holds at
 * that moment.
 */
package com.cyrolix.bikeapp.ui.main.feed

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import org.slf4j.helpers.Util

// classId 0..4 hand out the fragment's view model factory; any other id opens the premium paywall.
class UserFragmentFactoryAction(private val fragment: UserFragment, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> {
                var factory = fragment.factory
                factory
            }
            1 -> {
                var factory = fragment.factory
                factory
            }
            2 -> {
                var factory = fragment.factory
                factory
            }
            3 -> {
                var factory = fragment.factory
                factory
            }
            4 -> {
                var factory = fragment.factory
                factory
            }
            else -> {
                // The navigation controller is looked up from the fragment on every call, so the
                // fragment must be attached when this branch runs.
                val navController2 = Util.findFullscreenNavController(fragment)
                // The PullLockedFeature placement tells the paywall destination which entry point
                // opened it.
                val directions2 = MainGraphDirections.Companion.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                navController2.navigate(directions2)
                Unit
            }
        }
    }
}
