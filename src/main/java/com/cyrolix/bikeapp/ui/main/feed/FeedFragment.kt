/*
 * Shows the activity feed screen: a header with the user's avatar and an add-friend button, above
 * a tab strip and a pager of feed pages. Dependencies come from the app component in onAttach, and
 * the views are wired in onViewCreated, so click handlers can rely on the auth provider and
 * navigator already being set. Adding friends needs a non-anonymous account; anonymous users get a
 * dialog offering login instead of the user search.
 */
package com.cyrolix.bikeapp.ui.main.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.FragmentFeedBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator

class FeedFragment : Fragment(R.layout.fragment_feed), AnalyticsScreen {

    private lateinit var binding: FragmentFeedBinding
    private lateinit var feedTabAdapter: FeedTabAdapter
    private lateinit var authProvider: AuthProvider
    private lateinit var accountRequiredNavigator: AccountRequiredNavigator

    /**
     * Resolved here rather than in onViewCreated, so they are ready before any view or click
     * handler uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as BikeApp).component
        authProvider = component.provideAuthProvider.get() as AuthProvider
        accountRequiredNavigator = component.accountRequiredNavigator()
    }

    /**
     * Logs a screen view under screenId on every resume, so each return to this fragment is
     * counted again.
     */
    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override val screenId: String = "ActivityFeed"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated through the Fragment constructor argument; this only
        // binds to that view.
        binding = FragmentFeedBinding.bind(view)

        binding.addUser.setOnClickListener {
            val context = requireContext()
            // Anonymous users get a dialog whose positive button opens the account-required flow
            // and whose negative button just closes it.
            if (!(authProvider as FirebaseAuthProvider).isNonAnonymous) {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.friends_login_needed)
                    .setPositiveButton(R.string.menu_umo_login) { _, _ ->
                        accountRequiredNavigator.open(this)
                    }
                    .setNegativeButton(R.string.not_now, null)
                    .show()
            } else {
                findFullscreenNavController().navigate(MainGraphDirections.openUserSearch())
            }
        }
        binding.avatar.setOnClickListener {
            findFullscreenNavController().navigate(MainGraphDirections.actionProfile())
        }
        // The avatar is loaded only when a uid exists; without one the view keeps whatever the
        // layout shows.
        authProvider.uid?.let { uid ->
            val avatar = binding.avatar as ImageView
            // getDimension returns pixels for the current density, which is the unit the
            // rounded-corners transformation takes.
            val dimension = avatar.resources.getDimension(R.dimen.rounding_medium)
            // The URL is built from the uid. The same rounded placeholder is shown while the image
            // loads and when loading fails.
            val request = ImageRequest.Builder(avatar.context)
                .data("https://avatars.example/avatars/$uid.jpg")
                .target(avatar)
                .placeholder(R.drawable.face_placeholder_rounded)
                .error(R.drawable.face_placeholder_rounded)
                .transformations(RoundedCornersTransformation(dimension))
                .build()
            // Enqueued on the shared image loader, so loading runs asynchronously and writes into
            // the avatar view set as the target.
            SingletonImageLoader.get(avatar.context).enqueue(request)
        }

        feedTabAdapter = FeedTabAdapter(this)
        (binding.feedPager as ViewPager2).adapter = feedTabAdapter
        // The mediator takes each tab's title from the adapter by position, and it must be
        // attached after the pager has its adapter. Swiping is then turned off, so pages change
        // only through the tabs.
        TabLayoutMediator(binding.tabLayout as TabLayout, binding.feedPager as ViewPager2) { tab, position ->
            tab.setText(feedTabAdapter.getPageTitle(position))
        }.attach()
        (binding.feedPager as ViewPager2).isUserInputEnabled = false
    }
}
