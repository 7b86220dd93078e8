/*
 * A click handler that routes through the fullscreen nav controller: the plus status screen gets
 * an empty bundle, and the paywall is reached through generated directions with the
 * PullLockedFeature placement.
 */
package com.cyrolix.bikeapp.ui.user

import android.view.View
import androidx.core.os.bundleOf
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.purchase.PaywallPlacement

// Click handler: 0 opens the plus status screen, anything else opens the premium purchase paywall.
class ProfileFragmentObserveSubscriptionLambda(private val fragment: ProfileFragment, private val tag: Byte) : (View) -> Unit {
    override fun invoke(it: View) {
        when (tag.toInt()) {
            0 -> fragment.findFullscreenNavController().navigate(R.id.openPlusStatusFragment, bundleOf(), null)
            else -> fragment.findFullscreenNavController().navigate(MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature))
        }
    }
}
