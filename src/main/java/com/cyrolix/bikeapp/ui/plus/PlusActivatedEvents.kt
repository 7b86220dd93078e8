package com.cyrolix.bikeapp.ui.plus

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted

/**
 * While this fragment's view is started, each Plus expiry the premium repository announces opens
 * the Plus activated dialog (its argument -1 stands for no expiry). The dialog clears the replayed
 * expiry, so a later start does not open it again. Only the main graph holds the dialog; in another
 * graph the event is left for a screen of the main graph.
 */
fun Fragment.collectPlusActivatedEvents(premiumRepository: UcappPremiumRepository) {
    repeatOnViewStarted {
        premiumRepository.premiumEvent.collect { until ->
            val controller = findFullscreenNavController()
            if (controller.graph.findNode(R.id.plusActivatedDialog) != null) {
                controller.navigate(
                    R.id.plusActivatedDialog,
                    bundleOf("plusUntilEpochMilliseconds" to (until?.toEpochMilliseconds() ?: -1L)),
                )
            }
        }
    }
}
