/*
 * Reacts to a tap on a feature discovery target by closing it with animation and then opening the
 * GPX download through the fragment; every id takes this same path.
 */
package com.cyrolix.bikeapp.ui.ride

import com.getkeepsafe.taptargetview.TapTargetView
import kotlin.ULong

class RouteDetailsFeatureDiscoveryListener(
    private val fragment: RouteDetailsFragment,
    private val id: Int,
) : TapTargetView.Listener() {

    override fun onTargetClick(view: TapTargetView?) {
        when (id) {
            ID_GPX_SETTINGS -> {
                // view!! throws if the library passes null.
                view!!.dismiss(true)
                fragment.openGpxDownload()
            }
            else -> {
                view!!.dismiss(true)
                fragment.openGpxDownload()
            }
        }
    }

    companion object {
        protected const val ID_GPX_SETTINGS = 0
    }
}
