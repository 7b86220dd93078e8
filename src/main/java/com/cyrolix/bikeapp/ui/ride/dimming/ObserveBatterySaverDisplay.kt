/*
 * Sets up the battery saver dialog once: with info display enabled it restores system brightness,
 * blurs what lies behind, and shows the speed panel and, while navigating, the instruction panel,
 * both fed by LiveData. Otherwise only the swipe layout stays visible. Either way the window then
 * goes edge to edge with the system bars hidden.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cyrolix.bikeapp.core.utils.setGone

internal fun BatterySaverFragment.observeBatterySaverDisplay() {
    if (navigationViewModel.ridePreferences.isSaverDisplayInfoEnabled()) {
        dialog?.window?.apply {
            // Clearing the brightness override makes the window follow the system brightness
            // instead of any value set on it earlier.
            attributes = attributes?.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.coordinatorLayout.visibility = View.VISIBLE
        // Observers are tied to viewLifecycleOwner, so updates stop when the fragment's view is
        // destroyed.
        navigationViewModel.speed.observe(viewLifecycleOwner) {
            binding.speedLayout.update(it)
        }
        // Checked only once, here: if navigation is not active at this call, rootView keeps the
        // visibility it already had and no instructions are observed.
        if (navigationViewModel.isNavigating) {
            binding.rootView.visibility = View.VISIBLE
            navigationViewModel.instruction.observe(viewLifecycleOwner) {
                binding.navigationLayout.update(it)
            }
        }
    } else {
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.rootView.setGone()
        binding.coordinatorLayout.setGone()
    }
    // Immersive fullscreen: system bars hidden, shown transiently on swipe
    dialog?.window?.apply {
        // Turning off decor fitting lets content extend into the bars' area, so hiding them leaves
        // no empty strip.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        val controller = WindowInsetsControllerCompat(this, decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
