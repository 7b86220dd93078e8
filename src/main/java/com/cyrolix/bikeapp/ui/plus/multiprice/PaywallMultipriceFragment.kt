package com.cyrolix.bikeapp.ui.plus.multiprice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForLightBackground
import com.cyrolix.bikeapp.core.utils.ViewUtils.safeNavigateFrom
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.plus.LifetimeProduct
import com.cyrolix.bikeapp.ui.plus.PromotionProduct
import com.cyrolix.bikeapp.ui.plus.YearProduct
import com.cyrolix.bikeapp.ui.plus.detailData
import com.cyrolix.bikeapp.ui.plus.feature.NotInterestedByPlusDialog
import com.cyrolix.bikeapp.ui.user.LoginFlow
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsTopic

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaywallMultipriceFragment : Fragment(), AnalyticsScreen {
  override val screenId: String = "PaywallMultiprice"

  lateinit var factory: ViewModelFactory
  lateinit var loginFlow: LoginFlow
  /**
   * The factory is set in onAttach, so viewModel must not be read before attach.
   */
  val viewModel by viewModels<PaywallViewModel> { factory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The application context must implement BikeAppComponentHost, or this cast throws.
    val component = (context.applicationContext as BikeAppComponentHost).component
    factory = component.viewModelFactory()
    loginFlow = component.loginFlow()

    enabledStatusBarAppearanceForLightBackground()
    loginFlow.registerActivity(this, screenId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return content {
      FlavorTheme {
        val showExitPopup by viewModel.exitPopupEnabled.collectAsStateWithLifecycle(false)

        // Back is intercepted only while the exit popup is enabled; otherwise default back
        // handling applies.
        BackHandler(enabled = showExitPopup) {
          NotInterestedByPlusDialog().show(parentFragmentManager, NotInterestedByPlusDialog::class.simpleName)
        }

        // Keyed on Unit, so collection starts once per composition; the login result is ignored.
        LaunchedEffect(Unit) {
          viewModel.loginRequests.collect { openLoginFlow(requireView()) }
        }
        PaywallWithViewModel(
          viewModel = viewModel,
          openRedemptionCode = { findNavController().safeNavigateFrom(R.id.paywallMultipriceFragment, ActionOnlyNavDirections(R.id.openOtherPurchaseFragment)) },
          openPlusTransferPage = { findNavController().safeNavigateFrom(R.id.paywallMultipriceFragment, PaywallMultipriceFragmentDirections.openContactUsPlusTransfer(screenId, ContactUsTopic.BRALAFEN_PLUS_AND_PAYMENT)) },
          onBackClick = { viewModel.paywallClosed(screenId, showExitPopup) },
        )
      }
    }
  }

  override fun onResume() {
    super.onResume()
    AnswersUtils.logScreenView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    repeatOnViewStarted {
      launch {
        // collectLatest cancels an unfinished showPromotion when a new value arrives, including
        // its 3-second wait, so that promotion is then never marked seen.
        viewModel.activePromotion.collectLatest { activePromotion ->
          if (activePromotion != null) {
            val (promotion, product) = activePromotion
            showPromotion(promotion, product)
          }
        }
      }
      launch {
        // Each premium event opens the purchase toast, but only while this fragment is the current
        // destination.
        viewModel.premiumRepository.premiumEvent.collect {
          findNavController()
            .safeNavigateFrom(
              R.id.paywallMultipriceFragment,
              PaywallMultipriceFragmentDirections.openPremiumPurchaseToast()
            )
        }
      }
    }
  }

  private suspend fun openLoginFlow(view: View): Boolean =
    loginFlow.openLoginFlow(view.context) is LoginFlow.LoginResult.Success

  private suspend fun showPromotion(promotion: ActivePromotion, product: PromotionProduct) {
    // Lifetime offers compare against the original price, yearly offers against the full price;
    // any other PromotionProduct type throws.
    val (price, originalPrice) = when (product) {
      is LifetimeProduct -> product.detailData?.formattedPrice to product.detailData?.originalFormattedPrice
      is YearProduct -> product.detailData?.formattedPrice to product.detailData?.fullFormattedPrice
      else -> throw NoWhenBranchMatchedException()
    }
    if (price != null) {
      // Marked seen before navigating, so the popup is recorded even if the navigation is skipped.
      viewModel.setPromotionPopupSeen()
      findNavController().safeNavigateFrom(
        R.id.paywallMultipriceFragment,
        PaywallMultipriceFragmentDirections.showPromotionDialog(
          promotion.activeUntil.toEpochMilliseconds(),
          promotion.promotionType,
          originalPrice,
          price,
        )
      )
    } else {
      // No price available: mark the popup as seen after a short delay
      delay(3.seconds)
      // Reached only if the wait was not cancelled by a newer promotion or by the view stopping.
      viewModel.setPromotionPopupSeen()
    }
  }
}
