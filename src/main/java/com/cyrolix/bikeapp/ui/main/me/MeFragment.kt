/*
 * Shows a screen with a three-page ViewPager2 whose tab titles come from a TabLayout, two
 * clickable views that open the profile, and an avatar image for the signed-in user. onAttach
 * takes the AuthProvider from the application component before any view exists. onCreateView
 * inflates and binds the layout, onViewCreated wires the pager, tabs, clicks and avatar, and
 * onDestroyView drops the binding. selectTab lets outer navigation move the pager, so it relies on
 * the binding being present.
 */
package com.cyrolix.bikeapp.ui.main.me

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import coil.util._Bitmaps
import coil.util._Logs
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.ViewFeedBinding
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners

class MeFragment : Fragment(), NestedTabsListeners.SelectTabListener {

    /**
     * Set in onAttach, so it is ready before onViewCreated reads its uid.
     */
    lateinit var authProvider: AuthProvider

    private var _binding: ViewFeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var meAdapter: MeAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val componentHost = requireActivity().application as BikeAppComponentHost
        // The application must be both a BikeAppComponentHost and a BikeApp, otherwise these casts
        // throw ClassCastException.
        authProvider = (componentHost as BikeApp).component.provideAuthProvider.get() as AuthProvider
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_me, container, false)
        // binds the required views by hand, reporting the first one that is missing
        var missingId = R.id.appbar
        val appbar: AppBarLayout? = _Bitmaps.findChildViewById(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.ivAvatar
            val ivAvatar: ImageView? = _Bitmaps.findChildViewById(view, R.id.ivAvatar)
            if (ivAvatar != null) {
                missingId = R.id.profile_button
                val profileButton: ImageButton? = _Bitmaps.findChildViewById(view, R.id.profile_button)
                if (profileButton != null) {
                    missingId = R.id.tabLayout
                    val tabLayout: TabLayout? = _Bitmaps.findChildViewById(view, R.id.tabLayout)
                    if (tabLayout != null) {
                        missingId = R.id.title
                        val title: TextView? = _Bitmaps.findChildViewById(view, R.id.title)
                        if (title != null) {
                            missingId = R.id.toolbar
                            val toolbar: Toolbar? = _Bitmaps.findChildViewById(view, R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.viewPager
                                val viewPager: ViewPager2? = _Bitmaps.findChildViewById(view, R.id.viewPager)
                                if (viewPager != null) {
                                    // Reached only when all seven lookups succeed; the root must
                                    // also be a CoordinatorLayout or the cast throws.
                                    _binding = ViewFeedBinding(
                                        view as CoordinatorLayout,
                                        appbar,
                                        ivAvatar,
                                        profileButton,
                                        tabLayout,
                                        title,
                                        toolbar,
                                        viewPager
                                    )
                                    return binding.root_2
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the resource name makes the error readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views because the fragment can outlive its view hierarchy, for example on the
        // back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view.
        AnswersUtils.logScreenView(this, "TabMe")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        meAdapter = MeAdapter(this)
        (binding.swipeLayout as ViewPager2).isUserInputEnabled = false
        (binding.swipeLayout as ViewPager2).adapter = meAdapter
        // User swiping is turned off just above, so pages change only through tabs or selectTab.
        // Titles are assigned by position and must follow the adapter's page order. A position
        // above 2 throws IllegalStateException through error().
        TabLayoutMediator(binding.spaceBnv as TabLayout, binding.swipeLayout as ViewPager2) { tab, position ->
            tab.text =
                when (position) {
                    0 -> getString(R.string.label_profile)
                    1 -> getString(R.string.label_groups_trainings)
                    2 -> getString(R.string.label_friends)
                    else -> error("Unexpected position $position")
                }
        }.attach()

        (binding.loading as ImageButton).setOnClickListener {
            // Both clickable views start the same profile intent with false.
            startActivity(MainActivity.buildProfileIntent(it.context, false))
        }
        (binding.list as ImageView).setOnClickListener {
            startActivity(MainActivity.buildProfileIntent(it.context, false))
        }

        // The cast assumes the injected provider is a FirebaseAuthProvider; any other
        // implementation throws here.
        _Logs.loadAvatar(binding.list as ImageView, (authProvider as FirebaseAuthProvider).uid)
    }

    // inner tabs with ordinals 0, 1 and 4 open the pages 0, 1 and 2
    override fun selectTab(tab: NestedTabsListeners.InnerTab): Boolean = when (tab.ordinal) {
        // Returning true tells the caller the tab was handled; unmatched ordinals return false and
        // leave the pager where it is.
        0 -> {
            (binding.swipeLayout as ViewPager2).setCurrentItem(0)
            true
        }
        1 -> {
            (binding.swipeLayout as ViewPager2).setCurrentItem(1)
            true
        }
        // For example, an inner tab with ordinal 4 moves the pager to its third page, index 2.
        4 -> {
            (binding.swipeLayout as ViewPager2).setCurrentItem(2)
            true
        }
        else -> false
    }
}
