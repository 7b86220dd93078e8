/*
 * Opens one of four cycling tips on the owning fragment when clicked. classId 0, 1 and 2 map to
 * fixed tip keys, and any other id maps to the keep-distance tip. The same tip map given at
 * construction is passed to openTip on every click.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.view.View
import com.cyrolix.bikeapp.api.backend.CyclingTip

class OldGuideFragmentTipClickListener(
    private val fragment: OldGuideFragment,
    private val map: Map<String, CyclingTip>,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.classId) {
            0 -> {
                fragment.openTip(
                    "smartphone-mount",
                    map,
                )
            }
            1 -> {
                fragment.openTip(
                    "check-your-bike",
                    map,
                )
            }
            2 -> {
                fragment.openTip(
                    "be-visible",
                    map,
                )
            }
            else -> {
                fragment.openTip(
                    "keep-distance",
                    map,
                )
            }
        }
    }
}
