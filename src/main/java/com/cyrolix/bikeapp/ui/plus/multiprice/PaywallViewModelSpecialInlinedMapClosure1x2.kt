/*
 * Turns each value arriving on a flow into a paywall UI value and forwards it to downstream, with
 * classId choosing the mapping. For classId 0, the product list is reduced to its selected
 * product. That product becomes a ProductDetailState whose button text and description are chosen
 * by product kind, promotion and trial. For any other classId, a Boolean flag becomes whether the
 * not-interested dialog should show. The view model supplies the string lookups and the feature
 * discovery repository, and each received value leads to one downstream emission unless a mapping
 * throws.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ui.plus.DisplayableProduct
import com.cyrolix.bikeapp.ui.plus.DisplayableProductDetail
import com.cyrolix.bikeapp.ui.plus.LifetimeProduct
import com.cyrolix.bikeapp.ui.plus.MonthProduct
import com.cyrolix.bikeapp.ui.plus.OneDayProduct
import com.cyrolix.bikeapp.ui.plus.SubscriptionProductDetail
import com.cyrolix.bikeapp.ui.plus.WeekProduct
import com.cyrolix.bikeapp.ui.plus.YearProduct

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

/**
 * classId is fixed at construction, so an instance applies the same mapping to every value it
 * receives.
 */
class PaywallViewModelSpecialInlinedMapClosure1x2(
    val downstream: FlowCollector<Any?>,
    val viewModel: PaywallViewModel,
    val classId: Int,
) : FlowCollector<Any?> {

    // classId 0 maps the product list to the selected product's state, any other value maps the dialog flag
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // Only the list type is checked here, so a list with other element types fails
                // later, when an element's selected flag is read; in the other branch a null or
                // non-Boolean value throws at the cast.
                @Suppress("UNCHECKED_CAST")
                emitProductState(value as ImmutableList<ProductItem>)
            }

            else -> emitDialog(value as Boolean)
        }
    }

    private suspend fun emitProductState(value: ImmutableList<ProductItem>) {
        // If several items are selected, the first one wins; an empty list or one with no selected
        // item gives null.
        val selected = value.firstOrNull { it.selected }?.product
        val detail = selected?.let { it.getDetailData() }
        // Null is emitted rather than skipped, so collectors see the state cleared when nothing is
        // selected or getDetailData returns null.
        downstream.emit(
            if (selected != null && detail != null) {
                ProductDetailState(
                    product = selected,
                    productDetails = detail,
                    buttonText = buttonText(selected),
                    description = description(selected, detail),
                )
            } else {
                null
            },
        )
    }

    private suspend fun emitDialog(value: Boolean) {
        // The repository is asked only when the flag is true; a false flag always yields false.
        val show = if (value) {
            viewModel.featureDiscoveryRepository.shouldShowNotInterestedByPlusDialog()
        } else {
            false
        }
        downstream.emit(show)
    }

    private fun buttonText(product: DisplayableProduct) = when (product) {
        is LifetimeProduct,
        is OneDayProduct,
        is WeekProduct,
        -> viewModel.getString(R.string.paywall_multiprice_action_purchase)

        is MonthProduct -> viewModel.getString(R.string.paywall_multiprice_action_subscribe_now)

        is YearProduct -> {
            // A year product's detail must be a SubscriptionProductDetail or null, or this cast
            // throws; with a 7-day trial the label is formatted with 7, otherwise the plain
            // subscribe label is used.
            val detail = product.getDetailData() as SubscriptionProductDetail?
            val trial = detail?.trial
            if (trial != null) {
                viewModel.getString(R.string.paywall_multiprice_action_subscribe_trial, trial.days)
            } else {
                viewModel.getString(R.string.paywall_multiprice_action_subscribe_now)
            }
        }
    }

    private fun description(
        product: DisplayableProduct,
        detail: DisplayableProductDetail,
    ): String {
        // The price goes through removeTrailingPriceZeros once and is reused by every branch that
        // shows a price.
        val price = detail.formattedPrice.removeTrailingPriceZeros()
        // Unlike buttonText, the trial comes from the detail passed in, and a non-subscription
        // detail gives no trial.
        val trial = (detail as? SubscriptionProductDetail)?.trial
        return when (product) {
            is LifetimeProduct -> viewModel.getString(R.string.paywall_multiprice_description_purchase_lifetime)

            is MonthProduct -> viewModel.getString(
                R.string.paywall_multiprice_description_subscribe_year_now,
                price)

            is OneDayProduct -> viewModel.getString(R.string.paywall_multiprice_description_purchase_day)

            is WeekProduct -> viewModel.getString(R.string.paywall_multiprice_description_purchase_week)

            is YearProduct -> {
                val promo = product.promotionType
                // The three percentage promotions match by equality, but FirstMinute2024Sale
                // matches by type, so any instance of it counts.
                val hasOnetimeDiscount = promo == Off25 || promo == Off33 || promo == Off50 || promo is FirstMinute2024Sale

                // Each half checks OnePlusOne, then a one-time discount, then NoPromotion, and any
                // other promotion throws NoWhenBranchMatchedException; with a trial, OnePlusOne
                // and NoPromotion give the same text.
                if (trial != null) {
                    when {
                        promo == OnePlusOne -> viewModel.getString(
                            R.string.paywall_multiprice_description_subscribe_year_trial,
                            trial.days,
                            price)

                        hasOnetimeDiscount -> {
                            // The full price comes from a fresh getDetailData call. For example,
                            // Off50 with a 7-day trial and a full price gives the sale string with
                            // 7, the price and the full price; without a full price the text falls
                            // back to the trial text.
                            val fullPrice = (product.getDetailData() as SubscriptionProductDetail?)?.fullFormattedPrice
                            if (fullPrice != null) {
                                viewModel.getString(
                                    R.string.paywall_multiprice_description_subscribe_year_sale,
                                    trial.days,
                                    price,
                                    fullPrice.removeTrailingPriceZeros())
                            } else {
                                viewModel.getString(
                                    R.string.paywall_multiprice_description_subscribe_year_trial,
                                    trial.days,
                                    price)
                            }
                        }

                        promo == NoPromotion -> {
                            viewModel.getString(
                                R.string.paywall_multiprice_description_subscribe_year_trial,
                                trial.days,
                                price)
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    // Without a trial, OnePlusOne, NoPromotion and a discount lacking a full price
                    // all end in the subscribe-now text.
                    when {
                        promo == OnePlusOne -> viewModel.getString(
                            R.string.paywall_multiprice_description_subscribe_year_now,
                            price)

                        hasOnetimeDiscount -> {
                            val fullPrice = (product.getDetailData() as SubscriptionProductDetail?)?.fullFormattedPrice
                            if (fullPrice != null) {
                                viewModel.getString(
                                    R.string.paywall_multiprice_description_subscribe_year_now_sale,
                                    price,
                                    fullPrice.removeTrailingPriceZeros())
                            } else {
                                viewModel.getString(
                                    R.string.paywall_multiprice_description_subscribe_year_now,
                                    price)
                            }
                        }

                        promo == NoPromotion -> {
                            viewModel.getString(
                                R.string.paywall_multiprice_description_subscribe_year_now,
                                price)
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }
}
