/*
 * Hands back the same fragment each time, acting as a ViewModelStoreOwner producer.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment

class RideFeedbackDialogFragmentProvider5(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
