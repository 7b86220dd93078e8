/*
 * Keeps the stats view model's currentItem equal to the page most recently selected in a
 * ViewPager.
 */
package com.cyrolix.bikeapp.ui.history.details

import androidx.viewpager.widget.ViewPager
import com.cyrolix.bikeapp.ui.history.model.RideDetailsViewModel

class `RideDetailsFragment$onCreateView$5`(
  @JvmField
  val `this$0`: RideDetailsFragment,
) : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  /**
   * Only selection is tracked; both scroll callbacks do nothing.
   */
  override fun onPageSelected(position: Int) {
    (`this$0`.`statsViewModel$delegate`.value as RideDetailsViewModel).currentItem = position
  }
}
