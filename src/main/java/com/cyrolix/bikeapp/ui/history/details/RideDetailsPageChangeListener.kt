/*
 * Of the three callbacks, only onPageSelected acts. Scroll offsets and scroll-state changes are
 * ignored.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.viewpager.widget.ViewPager

/**
 * Stores the selected page in the stats view model.
 */
class RideDetailsPageChangeListener(
    private val fragment: RideDetailsFragment,
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // ignore
    }

    override fun onPageSelected(position: Int) {
        // The zero-based index of the newly selected page.
        fragment.statsViewModel.currentItem = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ignore
    }
}
