/*
 * Opens the transport operator's web page in a custom tab when the view is clicked, and every id
 * does the same.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import okio.openCustomTabs
import tech.bralafen.navigation.base.routing.TransportOperator

class RouteDetailsOperatorClickListener(
    private val fragment: RouteDetailsFragment,
    private val operator: TransportOperator?,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            ID_LEARN_MORE -> {
                // Both the operator and its webUrl must be non-null here, as !! throws
                // NullPointerException otherwise; requireContext also needs the fragment attached.
                fragment.requireContext().openCustomTabs(operator?.webUrl!!)
            }
            else -> {
                fragment.requireContext().openCustomTabs(operator?.webUrl!!)
            }
        }
    }

    companion object {
        protected const val ID_LEARN_MORE = 0
    }
}
