/*
 * Handles clicks on the map object detail screen, chosen by classId: variant 0 pops the navigation
 * back stack, and any other variant starts a coroutine on the fragment's lifecycle scope, which is
 * cancelled once that lifecycle is destroyed.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Variant 0 navigates up, any other variant launches the fragment's initViews coroutine.
class FeedMapObjectDetailClickListener(private val fragment: FeedMapObjectDetailFragment, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 ->
                fragment.findNavController().navigateUp()
            else ->
                fragment.lifecycle.coroutineScope.launch(
                    block = `FeedMapObjectDetailFragment$initViews$1$1`(fragment, null, 0) as suspend CoroutineScope.() -> Unit,
                )
        }
    }
}
