/*
 * Returns the given fragment itself, serving as an owner producer.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment

class RideFeedbackDialogFragmentProvider1(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
