/*
 * Shows a full-screen Compose interstitial before navigation starts and logs analytics for how the
 * user leaves it. There are three ways out: system back, continuing, and tapping the Plus offer.
 * Each one logs its own event and then navigates from the interstitial's destination to the
 * navigation fragment. The Plus path also starts MainActivity aimed at the premium purchase screen
 * before moving on. Opening the view logs a "PlusAdView" event, and every resume logs a screen
 * view.
 */
package com.cyrolix.bikeapp.ui.main.ads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ComposeView
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController

class NavigationInterstitialAdFragment : Fragment(), AnalyticsScreen {

    override val screenId = "NavigationInterstitialAd"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireBikeAppComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply { setContent {
            FlavorTheme {
                // Keyed on Unit, so the view event is logged once each time this content enters
                // composition, such as when the fragment's view is recreated, and not on
                // recomposition.
                LaunchedEffect(Unit) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "PlusAdView",
                            mapOf(
                                "content_id" to StringValue("interstitial_navigation"),
                                "screen_id" to StringValue(screenId),
                            ),
                        )
                    )
                }

                // Keyed on the fragment, so the same lambda instance is reused across
                // recompositions instead of a new one being built each time.
                val onBack = remember(this@NavigationInterstitialAdFragment) {
                    val onBackAction = {
                        AnswersUtils.logEvent(GeneratedAnalyticsEvent("InterstitialNavigationDismiss"))
                        findFullscreenNavController().safeNavigateFrom(R.id.navigationInterstitial, NavigationInterstitialAdFragmentDirections.openNavigationFragment())
                    }
                    onBackAction
                }
                // Intercepts system back so that leaving is logged as a dismiss and continues to
                // navigation, rather than popping the back stack.
                BackHandler {
                    onBack()
                }
                // Starts the paywall as an activity and also navigates this graph on to
                // navigation, so the user ends up on the navigation fragment.
                val onPlusClick = remember(this@NavigationInterstitialAdFragment) {
                    val onPlusClickAction = {
                        val screenId = this@NavigationInterstitialAdFragment.screenId
                        val contentId = "interstitial_navigation"
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "PlusAdClick",
                                mapOf(
                                    "content_id" to StringValue(contentId),
                                    "screen_id" to StringValue(screenId),
                                ),
                            )
                        )
                        val context = this@NavigationInterstitialAdFragment.requireContext()
                        val openPremiumPurchase = MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature)
                        startActivity(MainActivity.buildOpenMainDirections(context, openPremiumPurchase, false))
                        findFullscreenNavController().safeNavigateFrom(R.id.navigationInterstitial, NavigationInterstitialAdFragmentDirections.openNavigationFragment())
                    }
                    onPlusClickAction
                }
                val onContinueToNavigation = remember(this@NavigationInterstitialAdFragment) {
                    val onContinueToNavigationAction = {
                        AnswersUtils.logEvent(GeneratedAnalyticsEvent("InterstitialContinueToNavigationClick"))
                        findFullscreenNavController().safeNavigateFrom(R.id.navigationInterstitial, NavigationInterstitialAdFragmentDirections.openNavigationFragment())
                    }
                    onContinueToNavigationAction
                }
                NavigationInterstitialAdScreen(onPlusClick, onContinueToNavigation, Modifier.fillMaxSize())
            }
        } }
    }

    /**
     * Screen views are logged on every resume, so returning from the paywall activity logs one
     * more.
     */
    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }
}
