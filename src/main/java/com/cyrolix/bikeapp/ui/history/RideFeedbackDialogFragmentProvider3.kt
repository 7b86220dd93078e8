/*
 * Returns the wrapped fragment unchanged, for use as a lazy owner producer.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.fragment.app.Fragment

class RideFeedbackDialogFragmentProvider3(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
