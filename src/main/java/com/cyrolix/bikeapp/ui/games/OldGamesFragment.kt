/*
 * Shows the games tab: four cards that lead to challenges, badges, leaderboards and an external
 * competitions link, plus a toolbar with the main menu unless the navigation arguments ask to hide
 * it. Dependencies are injected in onAttach so that onCreate can register the login flow. The
 * layout binding is created in onCreateView and filled in onViewCreated. Card visibility and click
 * handlers are set by a Firebase auth listener that is registered only between onStart and onStop,
 * so the cards keep their layout state until that listener first runs. Login requests from the
 * menu go through the login flow and end in the profile setup screen or a snackbar.
 */
package com.cyrolix.bikeapp.ui.games

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.setGone
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.databinding.FragmentOldGamesBinding
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.MainMenu
import com.cyrolix.bikeapp.ui.user.LoginFlow
import com.cyrolix.bikeapp.ui.user.profile.ProfileSetupActivity
import com.cyrolix.bikeapp.views.ColoredSnackbar
import javax.inject.Inject

class OldGamesFragment : Fragment(), AnalyticsScreen{

    /**
     * This identifier is used for login flow registration and as the analytics screen; onResume
     * logs the separate name "TabGames".
     */
    override val screenId = "Games"

    private val args by navArgs<OldGamesFragmentArgs>()

    @Inject lateinit var authProvider: AuthProvider

    @Inject lateinit var loginFlow: LoginFlow

    private lateinit var binding: FragmentOldGamesBinding

    /**
     * Injection must happen here, before onCreate reads loginFlow. If the application is not a
     * BikeAppComponentHost, nothing is injected and the first access to a lateinit field throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as? BikeAppComponentHost)?.component?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call needs the injected loginFlow, which is why injection runs earlier in onAttach.
        loginFlow.registerActivity(this, screenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOldGamesBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(requireActivity(), "TabGames")
    }

    /**
     * The listener ignores the auth state it receives. Each time it runs while an activity is
     * attached, it reveals all four cards and reassigns their click handlers, replacing any
     * earlier ones. The activity check keeps it from touching the binding once the fragment is
     * detached.
     */
    private val authListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
        if (activity != null) {
            binding.challengesCard.visibility = View.VISIBLE
            binding.badgesCard.visibility = View.VISIBLE
            binding.leaderboardsCard.visibility = View.VISIBLE
            binding.competitionsCard.visibility = View.VISIBLE

            binding.challengesCard.setOnClickListener {
                getMainNavController().navigate(ChallengesGraphDirections.challenges())
            }

            binding.badgesCard.setOnClickListener {
                getMainNavController().navigate(BadgesGraphDirections.badges())
            }

            binding.leaderboardsCard.setOnClickListener {
                getMainNavController().navigate(GamesDirections.gameLeaderboards())
            }

            binding.competitionsCard.setOnClickListener {
                // The competitions card leaves the app: it hands the link from resources to
                // whichever app handles ACTION_VIEW for that URI.
                val uri = Uri.parse(getString(R.string.challenges_link))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Adding the listener here and removing it in onStop keeps it registered only while the
        // fragment is started. Each new start registers it again, which reruns the card setup.
        FirebaseAuth.getInstance().addAuthStateListener(authListener)
    }

    override fun onStop() {
        super.onStop()
        FirebaseAuth.getInstance().removeAuthStateListener(authListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.primaryDark)

        binding.appbar.fragmentToolbar.setTitle(R.string.games_tab)

        // When hideToolbar is false (the default), the app bar stays and gets the main menu. When
        // it is true, the bar is hidden and the root background is replaced with the transparent
        // drawable.
        if (!args.hideToolbar) {
            val loginRequestListener = object : MainMenu.LoginRequestListener {
                override suspend fun onLoginClick(): Boolean {
                    // Each login result is turned into the Boolean returned to MainMenu. Only
                    // Success yields true, after launching profile setup. Cancel, Error and
                    // Offline show a long snackbar and return false, and Exit returns false with
                    // no message.
                    return when (loginFlow.openLoginFlow(requireContext())) {
                        LoginFlow.LoginResult.Success -> {
                            startActivity(ProfileSetupActivity.buildIntent(requireActivity()))
                            true
                        }
                        LoginFlow.LoginResult.Cancel -> {
                            ColoredSnackbar.make(
                                binding.root,
                                R.string.login_cancel,
                                Snackbar.LENGTH_LONG
                            ).show()
                            false
                        }
                        is LoginFlow.LoginResult.Error -> {
                            ColoredSnackbar.make(
                                binding.root,
                                R.string.error_general,
                                Snackbar.LENGTH_LONG
                            ).show()
                            false
                        }
                        LoginFlow.LoginResult.Offline -> {
                            ColoredSnackbar.make(
                                binding.root,
                                R.string.login_no_connection,
                                Snackbar.LENGTH_LONG
                            ).show()
                            false
                        }
                        LoginFlow.LoginResult.Exit -> false
                    }
                }
            }

            // The menu uses the view lifecycle scope, so coroutines it starts, such as the suspend
            // onLoginClick, end with the view rather than with the fragment.
            val mainMenu = MainMenu(
                requireContext(),
                authProvider,
                viewLifecycleOwner.lifecycleScope,
                loginRequestListener
            )
            // The menu must be inflated before updateMenuItems can adjust its items.
            binding.appbar.fragmentToolbar.inflateMenu(R.menu.menu_main)
            mainMenu.updateMenuItems(binding.appbar.fragmentToolbar)
            binding.appbar.fragmentToolbar.setOnMenuItemClickListener(mainMenu::onMenuItemClicked)
        } else {
            binding.appbar.appbar.setGone()
            binding.root.background = ContextCompat.getDrawable(requireContext(), R.drawable.transparent)
        }
    }

    /**
     * This resolves the activity-wide main nav host, not this fragment's own controller, so the
     * card destinations open in the main graph. requireActivity throws if the fragment is
     * detached.
     */
    fun getMainNavController(): NavController {
        return Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment)
    }
}
