/*
 * Renders the multi-price paywall screen and wires it to PaywallViewModel. The fragment gets its
 * view-model factory and login flow from the application component in onAttach, so both are set
 * before the lazily created viewModel is first read in onCreateView. While the view is started,
 * two coroutines run side by side: one collects the active promotion and opens a promotion dialog,
 * the other collects premium events and navigates to a purchase toast. PaywallWithViewModel
 * collects view-model flows into plain values for Paywall, which lays out the feature pager, a
 * product area that fades in after a delay, and a close button drawn on top. FilledSkuRow turns
 * one product and its promotion type into the title, prices, tag and period texts given to SkuRow.
 */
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
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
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
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.core.BikeAppTheme
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.premium.BillingError
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale2025
import com.cyrolix.bikeapp.ui.plus.DisplayableProduct
import com.cyrolix.bikeapp.ui.plus.DisplayableProductDetail
import com.cyrolix.bikeapp.ui.plus.MonthProduct
import com.cyrolix.bikeapp.ui.plus.OneDayProduct
import com.cyrolix.bikeapp.ui.plus.OneTimePurchaseProductDetail
import com.cyrolix.bikeapp.ui.plus.SubscriptionProductDetail
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager
import com.cyrolix.bikeapp.ui.plus.WeekProduct
import com.cyrolix.bikeapp.ui.plus.getDetailData
import java.time.Period
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class PaywallMultipriceFragment : Fragment(), AnalyticsScreen {
  /**
   * Used as the login-flow registration key, the analytics id, a navigation argument and the
   * argument to paywallClosed, so all four share one value.
   */
  override val screenId: String = "PaywallMultiprice"

  /**
   * Both lateinit fields are assigned in onAttach; reading viewModel before then runs the factory
   * lambda on an unset field and throws UninitializedPropertyAccessException.
   */
  lateinit var factory: ViewModelFactory
  lateinit var loginFlow: LoginFlow
  /**
   * The viewModels delegate is lazy, so the factory lambda runs only on first access, which
   * happens after onAttach.
   */
  val viewModel by viewModels<PaywallViewModel> { factory }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast requires the application object to implement BikeAppComponentHost; any other
    // application type throws ClassCastException here.
    val component = (context.applicationContext as BikeAppComponentHost).component
    factory = component.viewModelFactory()
    loginFlow = component.loginFlow()

    enabledStatusBarAppearanceForLightBackground()
    // Registration happens in onAttach, before onCreateView, so the composed content can request a
    // login from its first frame.
    loginFlow.registerActivity(this, screenId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return content {
      FlavorTheme {
        // Starts as false until the flow emits, so until then the BackHandler below is disabled
        // and back presses reach the normal back dispatcher.
        val showExitPopup by viewModel.exitPopupEnabled.collectAsStateWithLifecycle(false)

        // When enabled, the back press is consumed and the dialog is shown instead of leaving the
        // screen; when disabled, this handler is skipped.
        BackHandler(enabled = showExitPopup) {
          NotInterestedByPlusDialog().show(parentFragmentManager, NotInterestedByPlusDialog::class.simpleName)
        }

        // Keyed on Unit, so the collector starts once when this content enters composition and is
        // cancelled when it leaves; each request opens the login flow and its Boolean result is
        // not used.
        LaunchedEffect(Unit) {
          // requireView succeeds here because composition only runs after onCreateView has
          // returned the view.
          viewModel.loginRequests.collect { openLoginFlow(requireView()) }
        }
        // Each navigation callback goes through safeNavigateFrom with this fragment's destination
        // id as the expected current destination.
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
    // Logs on every resume, so returning from a dialog or another screen logs the view again.
    AnswersUtils.logScreenView(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    repeatOnViewStarted {
      // The two collectors run in separate coroutines, so a promotion waiting in its delay does
      // not hold up premium events.
      launch {
        // collectLatest cancels a running showPromotion, including its 3-second delay, when a
        // newer promotion is emitted; null values are ignored.
        viewModel.activePromotion.collectLatest { activePromotion ->
          if (activePromotion != null) {
            val (promotion, product) = activePromotion
            showPromotion(promotion, product)
          }
        }
      }
      launch {
        // Every premium event triggers navigation to the purchase toast; repeats are passed to
        // safeNavigateFrom as well.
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

  /**
   * Yields true only for a Success result; any other LoginResult gives false.
   */
  private suspend fun openLoginFlow(view: View): Boolean =
    loginFlow.openLoginFlow(view.context) is LoginFlow.LoginResult.Success

  private suspend fun showPromotion(promotion: ActivePromotion, product: PromotionProduct) {
    // The crossed-out price comes from originalFormattedPrice for lifetime products and
    // fullFormattedPrice for year products; any other PromotionProduct throws, and a null
    // detailData makes both values null.
    val (price, originalPrice) = when (product) {
      is LifetimeProduct -> product.detailData?.formattedPrice to product.detailData?.originalFormattedPrice
      is YearProduct -> product.detailData?.formattedPrice to product.detailData?.fullFormattedPrice
      else -> throw NoWhenBranchMatchedException()
    }
    // Marking the popup as seen before navigating means it counts as seen even if the navigation
    // is refused by safeNavigateFrom; originalPrice may still be null here.
    if (price != null) {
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
      // If a new promotion arrives during the delay, collectLatest cancels this coroutine and the
      // popup is not marked as seen.
      viewModel.setPromotionPopupSeen()
    }
  }
}

private val ignoredPeriod = Period.ofDays(7)

@Composable
fun Paywall(
    products: ImmutableList<ProductItem>,
    features: ImmutableList<Feature>,
    detailState: ProductDetailState?,
    errorState: BillingError?,
    onPurchaseClick: (DisplayableProduct?, DisplayableProductDetail?) -> Unit,
    onSkuClick: (ProductItem) -> Unit,
    onPlusTransferClicked: () -> Unit,
    onRestoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    pushTrial: PushTrialState? = null,
    offersEnabled: Boolean = false
) {
    // Starts visible when offersEnabled is true; otherwise it turns visible after 1000 ms. The
    // remember has no key, so a later change of offersEnabled does not reset it.
    var showProductArea = remember { mutableStateOf(offersEnabled) }
    LaunchedEffect(Unit) {
        delay(1000)
        showProductArea.value = true
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BikeAppTheme.colors.surface)
                .verticalScroll(rememberScrollState())
        ) {
            // Reserves the system bar height plus 56 dp, which equals the close button's 8 dp top
            // padding plus its 48 dp size, so the pager starts below the overlaid button.
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
            Spacer(Modifier.height(56.dp))
            Spacer(Modifier.weight(0.8f))
            FeaturePager(
                features,
                Modifier,
                offersEnabled,
                content = { page ->
                    val item = features[page]
                    if (pushTrial is PushTrialState.Value && item == Feature.PushTrial) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.pushTrialBackground(BikeAppTheme.colors.primary)
                        ) {
                            // Weight 1 gives the feature all width left after the 4 + 48 + 10 = 62
                            // dp of fixed spacer and confetti width.
                            PaywallFeature(item, Modifier.weight(1f))
                            Spacer(Modifier.width(4.dp))
                            ConfettiView(modifier = Modifier.size(48.dp))
                            Spacer(Modifier.width(10.dp))
                        }
                    } else {
                        PaywallFeature(item)
                    }
                }
            )
            Spacer(Modifier.weight(1f))
            // First product that carries an actual promotion, if any
            val promotionProduct = products
                .map { it.product }
                .filterIsInstance<PromotionProduct>()
                .firstOrNull { it.promotionType != NoPromotion }
            // With offersEnabled false, the area becomes visible at 1000 ms and the fade waits 600
            // ms more and lasts 400 ms, so it is fully shown at about 2000 ms; when it starts
            // visible, no enter animation runs.
            AnimatedVisibility(
                visible = showProductArea.value,
                enter = fadeIn(tween(400, delayMillis = 600)),
            ) {
                // offer is the first product with a promotion other than NoPromotion, or null when
                // there is none.
                ProductArea(
                    products = products,
                    detailState = detailState,
                    errorState = errorState,
                    onSkuClick = onSkuClick,
                    onPurchaseClick = onPurchaseClick,
                    onPlusTransferClick = onPlusTransferClicked,
                    onRestoreClick = onRestoreClick,
                    offer = promotionProduct,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
        // Overlays the scrolling column at the top end; padding by the union of system bars and
        // display cutout keeps the button clear of both.
        Box(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.displayCutout))
                .padding(
                    top = 8.dp,
                    end = BikeAppTheme.dimens.paddingHorizontal
                )
                .align(Alignment.TopEnd)
        ) {
            // The clickable sits before the 12 dp padding, so the whole 48 dp circle is the touch
            // target while the icon is drawn in the inner 48 − 2 × 12 = 24 dp.
            Image(
                painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                colorFilter = ColorFilter.tint(BikeAppTheme.colors.interactiveIcon),
                modifier = Modifier
                    .size(48.dp)
                    .shadow(4.dp, CircleShape)
                    .background(BikeAppTheme.colors.surface)
                    .clip(CircleShape)
                    .clickable(role = Role.Button, onClick = onCloseClick)
                    .padding(12.dp)
            )
        }
    }
}

/**
 * Draws the colour at full opacity at the centre, fading linearly to transparent at a 700-pixel
 * radius; the radius is in pixels, so the visible size changes with screen density.
 */
private fun Modifier.pushTrialBackground(trialColor: Color): Modifier {
    return background(
        Brush.radialGradient(
            0f to trialColor,
            1f to trialColor.copy(alpha = 0f),
            radius = 700f,
        )
    )
}

@Composable
fun PaywallWithViewModel(
    viewModel: PaywallViewModel,
    onPlusTransferClick: () -> Unit,
    onRestoreClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Until each flow emits, detailState and pushTrial are null and features is an empty list, so
    // Paywall must handle those empty states.
    val products by viewModel.productState.collectAsStateWithLifecycle()
    val detailState by viewModel.detailState.collectAsStateWithLifecycle(null)
    val features by viewModel.features.collectAsStateWithLifecycle(persistentListOf())
    val errorState by viewModel.errorState.collectAsStateWithLifecycle()
    val purchaseProgress by viewModel.subscriptionManager.inProgress.collectAsStateWithLifecycle()
    val pushTrial by viewModel.pushTrial.collectAsStateWithLifecycle(null)
    // LocalActivity can be null; in that case a purchase click does nothing because the let block
    // is skipped.
    val activity = LocalActivity.current

    // While a finished purchase is being uploaded only a progress indicator is shown
    if (purchaseProgress == UcappSubscriptionManager.PurchaseProgress.UPLOAD) {
        // Switching to this branch removes Paywall from composition, so its remembered state such
        // as the product-area delay and scroll position starts over when the upload ends.
        Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = BikeAppTheme.colors.primary
            )
        }
    } else {
        // offersEnabled is not passed and defaults to false, so the product area always waits the
        // full delay here.
        Paywall(
            products = products,
            features = features,
            detailState = detailState,
            errorState = errorState,
            onPurchaseClick = { product, detail ->
                activity?.let { viewModel.purchase(it, product, detail) }
            },
            onSkuClick = { viewModel.onSkuClick(it) },
            onPlusTransferClicked = onPlusTransferClick,
            onRestoreClick = onRestoreClick,
            onCloseClick = onCloseClick,
            pushTrial = pushTrial,
        )
    }
}

@Composable
fun ErrorArea(
    error: BillingError,
    skus: ImmutableList<ProductItem>,
    onPlusTransferClick: () -> Unit,
) {
    // Maps each billing error to an optional message; PlusOnDifferentAccount maps to null because
    // it gets its own clickable text below.
    val errorMessage = when (error) {
        is BillingError.BillingTemporarilyUnavailable -> {
            stringResource(
                R.string.billing_temporarily_unavailable,
                error.errorCode
            )
        }

        is BillingError.BillingUnavailable -> {
            stringResource(R.string.billing_unavailable, error.errorCode)
        }

        is BillingError.ErrorGeneral -> stringResource(R.string.error_general)

        is BillingError.NoConnection -> {
            stringResource(R.string.billing_upload_later, error.errorCode)
        }

        BillingError.PlusOnDifferentAccount -> {
            null
        }
    }
    // The general message is shown only when there are no products; with products present, only
    // the different-account warning can appear.
    if (skus.isEmpty()) {
        if (errorMessage != null) {
            Text(
                errorMessage,
                style = BikeAppTheme.textStyles.body,
                color = primaryTextColorForSurface(),
                modifier = Modifier.padding(8.dp)
            )
        }
    }
    // This warning is shown whether or not products exist, and tapping it runs the plus-transfer
    // callback.
    if (error == BillingError.PlusOnDifferentAccount) {
        Text(
            stringResource(R.string.warning_plus_on_different_account_message),
            style = BikeAppTheme.textStyles.body,
            color = primaryTextColorForSurface(),
            modifier = Modifier
                .padding(8.dp)
                .clickable(
                    onClick = onPlusTransferClick
                )
        )
    }
}

@Composable
fun PurchaseArea(
    detailState: ProductDetailState,
    onPurchaseClick: (DisplayableProduct?, DisplayableProductDetail?) -> Unit,
    modifier: Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Passes both product and detail from the current detail state, either of which may be
        // null; requiredWidthIn forces at least 200 dp even inside a narrower parent.
        MainButton(
            onClick = { onPurchaseClick(detailState.product, detailState.detail) },
            text = detailState.buttonText,
            Modifier.requiredWidthIn(200.dp),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = detailState.description,
            textAlign = TextAlign.Center,
            fontFamily = LocalMainFontFamily.current,
            fontSize = 18.sp,
            modifier = Modifier
        )
    }
}

@Composable
fun FilledSkuRow(
    item: ProductItem,
    offer: Boolean,
    onSkuClick: (ProductItem) -> Unit,
    modifier: Modifier,
) {
    val product = item.product
    // May be null when product details are not loaded; the price texts below are then null as
    // well.
    val detailData = product.getDetailData()
    val isYearProduct = product is YearProduct
    // The tag is chosen by product type and promotion type; for year and lifetime products the
    // inner when must cover every promotion type it can receive.
    val tag = when {
        isYearProduct -> {
            when (product.promotionType) {
                OnePlusOne -> R.string.paywall_multiprice_tag_one_plus_one
                Off25 -> R.string.paywall_multiprice_tag_25_off
                Off33 -> R.string.paywall_multiprice_tag_33_off
                is FirstMinute2024Sale -> R.string.paywall_multiprice_tag_33_off
                Off50 -> R.string.paywall_multiprice_tag_50_off
                NoPromotion -> {
                    // The popular tag needs both the offer flag and a favourite item; otherwise a
                    // product without a promotion has no tag.
                    if (offer && item.favorite) {
                        R.string.paywall_multiprice_tag_popular
                    } else {
                        null
                    }
                }
            }
        }

        product is LifetimeProduct -> {
            when (product.promotionType) {
                LifetimeOff25 -> R.string.paywall_multiprice_tag_25_off
                LifetimeOff50 -> R.string.paywall_multiprice_tag_50_off
                SummerSale -> R.string.paywall_multiprice_tag_50_off
                SummerSale2025 -> R.string.paywall_multiprice_tag_30_off
                SlappetoEol -> R.string.paywall_multiprice_tag_generic_promo
                // Both million-sale variants share one tag resource.
                MillionSaleQuantity,
                MillionSaleTime -> R.string.paywall_multiprice_tag_25_off

                NoPromotion -> {
                    if (offer && item.favorite) {
                        R.string.paywall_multiprice_tag_popular
                    } else {
                        null
                    }
                }
            }
        }

        else -> {
            null
        }
    }?.let { stringResource(it) }

    val totalPrice = detailData?.formattedPrice
    // The struck-through price comes from fullFormattedPrice for subscriptions and
    // originalFormattedPrice for one-time purchases.
    val totalPriceWithoutSale = when (detailData) {
        is SubscriptionProductDetail -> detailData.fullFormattedPrice
        is OneTimePurchaseProductDetail -> detailData.originalFormattedPrice
        null -> null
    }
    // MonthProduct shows a literal dash for both title and period, and any product type not listed
    // here throws.
    val skuTitle = when {
        product is LifetimeProduct -> stringResource(R.string.paywall_multiprice_item_title_lifetime)
        product is MonthProduct -> "-"
        product is OneDayProduct -> stringResource(R.string.paywall_multiprice_item_title_day)
        product is WeekProduct -> stringResource(R.string.paywall_multiprice_item_title_week)
        isYearProduct -> stringResource(R.string.paywall_multiprice_item_title_year)
        else -> throw NoWhenBranchMatchedException()
    }
    val skuPeriod = when {
        product is LifetimeProduct -> stringResource(R.string.paywall_multiprice_item_payment_type_once)
        product is MonthProduct -> "-"
        product is OneDayProduct -> stringResource(R.string.paywall_multiprice_item_payment_type_once)
        product is WeekProduct -> stringResource(R.string.paywall_multiprice_item_payment_type_once)
        isYearProduct -> {
            // A trial of, for example, 7 days makes trialDays 7 and the period text the trial
            // string formatted with 7; missing details, a null from getOrNull or no trial fall
            // back to the plain year text.
            val trialDays = product.productDetails?.getOrNull()
                ?.trial
                ?.days
            if (trialDays == null) {
                stringResource(R.string.paywall_multiprice_item_payment_type_year)
            } else {
                stringResource(
                    R.string.paywall_multiprice_item_payment_type_year_trial,
                    trialDays
                )
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
    // The item's selected flag is passed to SkuRow, and a click sends the whole item back through
    // onSkuClick.
    val inspected = item.selected
    SkuRow(
        skuTitle,
        totalPrice,
        totalPriceWithoutSale,
        skuPeriod,
        tag,
        inspected,
        onClick = { onSkuClick(item) },
        modifier
    )
}
