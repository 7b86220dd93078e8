/*
 * Shows a Compose paywall screen and wires up its navigation, back handling, analytics and
 * follow-up dialogs. `onAttach` takes the view model factory and login flow from the application
 * component, so both are set before the lazily created view model is first used. Once the view
 * exists, the screen logs a view event, counts the view and marks the paywall shown. While the
 * view is started it watches promotions and premium events: an unseen promotion opens a promotion
 * dialog, and a premium event opens the activation dialog.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.toAnalytics
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.plus.PlusActivatedDialog
import com.cyrolix.bikeapp.ui.plus.feature.NotInterestedByPlusDialog
import com.cyrolix.bikeapp.ui.plus.getCurrentAndOriginalPrice
import com.cyrolix.bikeapp.ui.user.LoginFlow
import com.cyrolix.bikeapp.ui.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.ui.utils.safeNavigateFrom
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

class PaywallSinglepriceFragment : Fragment(), AnalyticsScreen {

    override val screenId = "PaywallSingleprice"

    lateinit var loginFlow: LoginFlow

    lateinit var factory: ViewModelFactory
    /**
     * Created lazily on first access, so `factory` must already be set by `onAttach`.
     */
    private val viewModel: PaywallMultipriceViewModel by viewModels { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        FlavorTheme {
            // Starts as false until the flow emits, so back presses use default navigation until
            // the flag is known.
            val exitPopupEnabled by viewModel.exitPopupEnabled.collectAsStateWithLifecycle(false)
            // When enabled, a system back press opens the dialog instead of leaving. When
            // disabled, the handler steps aside and normal back navigation applies.
            BackHandler(enabled = exitPopupEnabled) {
                NotInterestedByPlusDialog().show(
                    parentFragmentManager,
                    NotInterestedByPlusDialog::class.simpleName
                )
            }
            PaywallWithViewModel(
                viewModel,
                {
                    // The first callback opens the other-purchase screen, passing this fragment's
                    // destination id to `safeNavigateFrom`.
                    findNavController().safeNavigateFrom(
                        R.id.paywallSinglepriceFragment,
                        PaywallSinglepriceFragmentDirections.openOtherPurchaseFragment()
                    )
                },
                {
                    // With the exit popup enabled, leaving is offered the "not interested" dialog first
                    if (exitPopupEnabled) {
                        NotInterestedByPlusDialog().show(
                            parentFragmentManager,
                            NotInterestedByPlusDialog::class.simpleName
                        )
                    } else {
                        findNavController().navigateUp()
                    }
                }
            )
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as BikeAppComponentHost).component.apply {
            factory = viewModelFactory()
            loginFlow = this.loginFlow()
        }
        // Registration runs on every attach, with `screenId` as the key.
        loginFlow.registerActivity(this, screenId)
    }

    override fun onResume() {
        super.onResume()
        // Logged in `onResume`, so every return to this screen counts as a screen view.
        AnswersUtils.logScreenView(this)
    }

    /**
     * True only for a `Success` result; any other login result gives false.
     */
    private suspend fun openLoginFlow(view: View) =
        loginFlow.openLoginFlow(view.context) is LoginFlow.LoginResult.Success

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `getActivePromotionType` is suspending, so the event is logged from a coroutine tied to
        // the view lifecycle. If the view is destroyed first, the coroutine is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            val event = AnalyticsEvent.PlusAd
                .View(viewModel.getActivePromotionType().toAnalytics())
            AnswersUtils.logEvent(event)
        }
        // Both calls run on each `onViewCreated`, so a recreated view counts as another showing.
        viewModel.incrementPlusViewCount()
        viewModel.setPaywallShown()
        repeatOnViewStarted {
            // Each collector gets its own `launch`, so the promotion flow's `collect` cannot block
            // premium events.
            launch { collectActivePromotion() }
            launch { viewModel.premiumEvent.collect { onPlusExtended(it) } }
        }
    }

    private suspend fun collectActivePromotion() {
        viewModel.activePromotion
            .collect {
                // Null means no active promotion, so nothing is shown.
                if (it == null) return@collect
                val (promotion, product) = it
                if (!promotion.seen) {
                    val (currentPrice, originalPrice) = product.getCurrentAndOriginalPrice()
                    // Without a current price no dialog opens, and the promotion stays unseen, so
                    // a later emission can try again.
                    if (currentPrice == null) return@collect
                    // Marked seen before navigating, so a later emission of the same promotion
                    // skips the dialog.
                    viewModel.setPromotionPopupSeen()
                    findNavController().safeNavigateFrom(
                        R.id.paywallMultipriceFragment,
                        PaywallMultipriceFragmentDirections.showPromotionDialog(
                            promotion.activeUntil.toEpochMilliseconds(), promotion.promotionType,
                            originalPrice, currentPrice
                        )
                    )
                }
            }
    }

    private fun onPlusExtended(instant: Instant) {
        viewModel.premiumRepository.clearPremiumEvent()
        val listener = object : PlusActivatedDialog.Listener {
            override suspend fun onLoginClick(view: View) = openLoginFlow(view)
        }
        // The event's instant goes to the dialog, and login is offered only when the user is
        // logged out. The listener's login click runs the login flow and returns whether it
        // succeeded.
        PlusActivatedDialog.newInstance(listener, instant, !viewModel.authProvider.isLoggedIn())
            .show(parentFragmentManager, PlusActivatedDialog::class.simpleName)
    }
}
