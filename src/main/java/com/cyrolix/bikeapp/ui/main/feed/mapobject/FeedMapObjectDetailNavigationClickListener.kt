/*
 * One click listener class for two buttons: kind 0 navigates up from the fragment, and any other
 * kind reruns initViewsRefresh in the lifecycle scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch

class FeedMapObjectDetailNavigationClickListener(
    private val fragment: FeedMapObjectDetailFragment,
    private val kind: Byte
) : View.OnClickListener {

    override fun onClick(arg: View?) {
        if (kind.toInt() == 0) {
            fragment.findNavController().navigateUp()
        } else {
            fragment.lifecycleScope.launch {
                fragment.initViewsRefresh()
            }
        }
    }

}
