/*
 * Watches navigation while the paywall is showing. On the first destination that is not the
 * paywall, it removes itself from the controller and resumes the stored post-intro route in the
 * activity. The listener is held in a shared ref so the callback can remove the exact instance
 * that was registered.
 */
package com.cyrolix.bikeapp.ui.main

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination

import com.cyrolix.bikeapp.R

import kotlin.jvm.internal.Ref

// Waits until the paywall is left, then unregisters itself and continues the post-intro route.
class MainActivityLambda10(
    @JvmField val listener: Ref.ObjectRef<NavController.OnDestinationChangedListener>,
    @JvmField val activity: MainActivity,
    @JvmField val route: MainActivity.PostIntroRouteContinuation,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Arrivals at the paywall itself are ignored, so the listener stays registered until the
        // user leaves it.
        if (destination.id != R.id.revenueCatPaywallFragment) {
            val element = listener.element
            if (element == null) {
                throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
            }
            controller.removeOnDestinationChangedListener(element)
            activity.openPostIntroRoute(route)
            return
        }
    }
}
