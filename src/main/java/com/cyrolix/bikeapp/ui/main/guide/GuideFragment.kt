/*
 * Builds the guide screen. It inflates the layout by hand, checks that each required child exists
 * and wraps the children in a PlaceAddMenuBinding. It then wires the toolbar, the link rows and
 * the about button to navigation, tab-opening intents or an external page. onAttach must run
 * before onCreateView because it pulls the auth provider and account navigator from the
 * application's component, and the friends row reads both on click. The toolbar's info item and
 * the about button open the same page. Screen views are logged on each resume under the screen id.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.databinding.PlaceAddMenuBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import com.cyrolix.bikeapp.ui.utils.IntentUtils.openCustomTabs

class GuideFragment : Fragment(), AnalyticsScreen {

    /**
     * Set in onAttach; because it is lateinit, reading it earlier throws.
     */
    lateinit var authProvider: AuthProvider
    /**
     * Nullable, so the login dialog's confirm button does nothing while no navigator was supplied.
     */
    var accountRequiredNavigator: AccountRequiredNavigator? = null

    /**
     * Reassigned on every onCreateView, replacing the binding of any earlier view.
     */
    lateinit var binding: PlaceAddMenuBinding
    /**
     * Name under which AnswersUtils records this screen in onResume.
     */
    override val screenId = "Guide"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = requireActivity().application
        // The cast assumes the application is a BikeApp; any other application class throws
        // ClassCastException here.
        val component = (application as BikeApp).component
        authProvider = component.provideAuthProvider.get() as AuthProvider
        accountRequiredNavigator = component.accountRequiredNavigator()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_guide, container, false)

        // Fails the same way generated view bindings do when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either yields its child or throws through missingView, so the binding below
        // is never built from a partial layout.
        val aboutButton = ViewBindings.findChildViewById<Button>(view, R.id.about_button)
            ?: missingView(R.id.about_button)
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.appbar)
            ?: missingView(R.id.appbar)
        val appbarBinding = AppbarBinding.bind(appbar)
        val bikeRecommendations = ViewBindings.findChildViewById<TextView>(view, R.id.bike_recommendations)
            ?: missingView(R.id.bike_recommendations)
        val feedLink = ViewBindings.findChildViewById<LinearLayout>(view, R.id.feed_link)
            ?: missingView(R.id.feed_link)
        val friendsLink = ViewBindings.findChildViewById<LinearLayout>(view, R.id.friends_link)
            ?: missingView(R.id.friends_link)
        val gamesLink = ViewBindings.findChildViewById<LinearLayout>(view, R.id.games_link)
            ?: missingView(R.id.games_link)
        // guide_contents is only checked for presence; no reference to it is kept.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.guide_contents)
            ?: missingView(R.id.guide_contents)
        val plannerLink = ViewBindings.findChildViewById<LinearLayout>(view, R.id.planner_link)
            ?: missingView(R.id.planner_link)
        val ttfLink = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ttf_link)
            ?: missingView(R.id.ttf_link)
        // The arguments are positional, so their order must match the PlaceAddMenuBinding
        // constructor; the casts below read the same views back through its properties.
        binding = PlaceAddMenuBinding(
            view as CoordinatorLayout,
            aboutButton,
            appbarBinding,
            bikeRecommendations,
            friendsLink,
            gamesLink,
            plannerLink,
            ttfLink
        )

        (appbarBinding.fragmentToolbar as Toolbar).apply {
            // The up arrow pops this fragment's own nav controller, while the feed and friends
            // rows use the fullscreen controller.
            setNavigationIcon(R.drawable.arrow_left)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        ((binding.closeButton as AppbarBinding).fragmentToolbar as Toolbar).apply {
            title = context.getString(R.string.guide_tab)
        }

        (binding.placeSubtitle as TextView).apply {
            // Without this movement method, link spans in the text are drawn but ignore taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The feed link opens the community feed (main graph's nested feed graph).
        feedLink.setOnClickListener { findFullscreenNavController().navigate(R.id.feed) }
        (binding.placeTitle as LinearLayout).setOnClickListener {
            val context = requireContext()
            // These three rows differ only in the HomeFragment.Tab passed (Planner, Map, Games);
            // each leaves this graph by starting MainActivity with an intent that selects that
            // tab.
            context.startActivity(MainActivity.buildOpenTabIntent(context, HomeFragment.Tab.Planner))
        }
        (binding.placeTypeRecyclerView as LinearLayout).setOnClickListener {
            val context = requireContext()
            context.startActivity(MainActivity.buildOpenTabIntent(context, HomeFragment.Tab.Map))
        }
        (binding.placeNameText as LinearLayout).setOnClickListener {
            val context = requireContext()
            context.startActivity(MainActivity.buildOpenTabIntent(context, HomeFragment.Tab.Games))
        }
        (binding.placeNameLayout as LinearLayout).setOnClickListener {
            val context = requireContext()
            // Anonymous users are asked to log in first; confirming opens the account flow.
            if (!(authProvider as FirebaseAuthProvider).isNonAnonymous) {
                // The negative button has a null listener, so choosing it only dismisses the
                // dialog.
                AlertDialog.Builder(context)
                    .setMessage(R.string.friends_login_needed)
                    .setPositiveButton(R.string.menu_umo_login) { _, _ ->
                        accountRequiredNavigator?.open(this)
                    }
                    .setNegativeButton(R.string.not_now, null).show()
            } else {
                // Signed-in users go straight to user search through the fullscreen controller.
                findFullscreenNavController().navigate(MainGraphDirections.openUserSearch())
            }
        }
        ((binding.closeButton as AppbarBinding).fragmentToolbar as Toolbar).inflateMenu(R.menu.menu_guide)
        ((binding.closeButton as AppbarBinding).fragmentToolbar as Toolbar).setOnMenuItemClickListener {
            // Menu clicks go through onOptionsItemSelected, so the info item is handled in one
            // place.
            onOptionsItemSelected(it)
        }
        (binding.actionButton as Button).setOnClickListener {
            // Same page as the info menu item, opened in a custom tab with the fragment's context.
            openCustomTabs(requireContext(), Uri.parse("https://appmaker.example/about.php"))
        }
        return binding.rootView as CoordinatorLayout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item opens the about page, as the about button does.
        if (item.itemId != R.id.action_info) return super.onOptionsItemSelected(item)
        openCustomTabs(requireContext(), Uri.parse("https://appmaker.example/about.php"))
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs a new view.
        AnswersUtils.logScreenView(this)
    }
}
