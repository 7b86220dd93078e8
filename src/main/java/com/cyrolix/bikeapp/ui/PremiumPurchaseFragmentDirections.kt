package com.cyrolix.bikeapp.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.purchase.PaywallRequest
import java.io.Serializable

/**
 * Groups the navigation actions leaving the premium purchase screen. It is never instantiated.
 */
public abstract class PremiumPurchaseFragmentDirections private constructor() {
    /**
     * Navigation action to the RevenueCat paywall. It carries one standard paywall request under
     * the bundle key "request"; equality and hashCode depend only on the request.
     */
    private data class OpenRevenueCatPaywall(val request: PaywallRequest.Standard) : NavDirections {
        // Must match the action id declared in the navigation graph.
        override val actionId: Int = R.id.openRevenueCatPaywall

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made against PaywallRequest, not the Standard field type.
                // Parcelable wins over Serializable.
                if (Parcelable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
                    result.putParcelable("request", this.request as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
                    result.putSerializable("request", this.request as Serializable)
                } else {
                    throw UnsupportedOperationException(PaywallRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun openPlusStatus(): NavDirections = ActionOnlyNavDirections(R.id.openPlusStatus)

        public fun openRevenueCatPaywall(request: PaywallRequest.Standard): NavDirections =
            OpenRevenueCatPaywall(request)
    }
}
