/*
 * Handles three fragment events in one object: toolbar menu clicks, image clicks from the image
 * library adapter, and swipe-to-refresh. Menu items either report the object or block its author.
 * Image clicks either open the home destination on the Map tab with this feed item's id or show
 * the image in a dialog. Refresh reruns initViewsRefresh. Suspending work is launched in the
 * fragment's lifecycle scope.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.history.ImageDetailDialog
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity

import kotlinx.coroutines.launch

class FeedMapObjectDetailMenuListener(
    private val fragment: FeedMapObjectDetailFragment
) : Toolbar.OnMenuItemClickListener, ImageLibraryAdapter.ImageClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returns true for the two handled ids and false for any other id, including a null item, so
     * the toolbar can pass the click on.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.action_report -> {
                fragment.lifecycleScope.launch {
                    fragment.reportObject()
                }
            }
            R.id.action_block_user -> {
                // The author's uid comes from the view model's current feedItem value; if no item
                // is loaded or it has no user, an error snackbar is shown and nothing is blocked.
                val userId = fragment
                    .mapObjectViewModel
                    .feedItem.value
                    ?.user
                    ?.uid
                if (userId != null) {
                    fragment.lifecycleScope.launch {
                        blockUserAction(fragment, userId, 0)
                    }
                } else {
                    Snackbar.make(
                        fragment.binding.batteryInput,
                        R.string.error_general,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            else -> return false
        }
        return true
    }

    override fun onImageClick(view: View?, imageUrl: String, isBig: Boolean) {
        // Big images leave this screen for the Map tab with this feed item's id; small ones open a
        // full-image dialog.
        if (isBig) {
            try {
                fragment
                    .activity
                    ?.findNavController(R.id.main_nav_host_fragment)
                    ?.navigate(
                        MainGraphDirections.actionHome(
                            HomeFragment.Tab.Map,
                            fragment.args.feedItem.id
                        )
                    )
            } catch (e: IllegalArgumentException) {
                // navigate throws IllegalArgumentException when the action cannot be resolved from
                // the current destination; the fallback starts MainActivity and passes the same
                // tab and id as extras.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        MainActivity::class.java
                    ).apply {
                        putExtra("com.cyrolix.bikeapp.ui.main.MainActivity.PAGE", HomeFragment.Tab.Map)
                        putExtra("com.cyrolix.bikeapp.ui.main.MainActivity.REPORT", fragment.args.feedItem.id)
                    }
                )
            }
            return
        }
        // The dialog goes on the parent fragment manager, tagged with the dialog's class name.
        ImageDetailDialog.newInstance(imageUrl)
            .show(
                fragment.parentFragmentManager,
                ImageDetailDialog::class.simpleName
            )
    }

    override fun onRefresh() {
        fragment.lifecycleScope.launch {
            fragment.initViewsRefresh()
        }
    }

}
