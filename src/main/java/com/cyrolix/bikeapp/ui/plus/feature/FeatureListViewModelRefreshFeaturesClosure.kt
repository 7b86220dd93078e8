/*
 * Builds the Plus screen's feature list and publishes it to featuresData. When the first
 * unlockedFeatures value allows regular purchase, a sale feature matching the active promotion,
 * copied with its deadline, goes at index 0, ahead of the repository's features. If the promotion
 * is not NoPromotion and its deadline is still ahead, a child coroutine is launched in the given
 * scope with the current time and that deadline.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForLifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import retrofit2.HttpException

class FeatureListViewModelRefreshFeaturesClosure(
    private val viewModel: FeatureListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The sale feature of the active promotion goes before the regular features
        val features = mutableListOf<PlusFeature>()
        val promotion = viewModel.promotionManager.activePromotion.firstOrNull()
        val promotionType = promotion?.promotionType
        val promotionDeadline = promotion?.activeUntil

        // Only the first emission is read, so a later change in purchase rights is not picked up
        // until this runs again.
        if (viewModel.plusRepository.unlockedFeatures.first().canPurchaseRegular) {
            when (promotionType) {
                OnePlusOne -> features.add(viewModel.saleOnePlusOneFeature.copy(promotionDeadline))

                Off25 -> features.add(viewModel.sale25Feature.copy(promotionDeadline))

                // FirstMinute2024Sale of any kind reuses the 33% sale feature.
                Off33, is FirstMinute2024Sale -> features.add(
                    viewModel.sale33Feature.copy(
                        promotionDeadline
                    )
                )

                Off50 -> features.add(viewModel.sale50Feature.copy(promotionDeadline))

                // These types add no sale entry; any type not listed here throws.
                NoPromotion, is PromotionForLifetime, null -> {}

                else -> throw IllegalStateException("Unknown promotion type: $promotionType")
            }
        }

        // Read once, so the deadline check and the launched coroutine see the same instant.
        val now = viewModel.clock.now()

        // A null promotion fails on the deadline check. PromotionForLifetime with a future
        // deadline still launches, even though it added no feature above.
        if (promotionType != NoPromotion && promotionDeadline != null &&
            promotionDeadline > now
        ) { // the promotion ends in the future

            scope.launch(block = FeatureListViewModelRefreshFeaturesClosure1x1(now, promotionDeadline, viewModel))
        }

        features.addAll(viewModel.plusFeatureRepository.getFeatures())

        // The whole value is replaced with the new list, not merged with the old one.
        viewModel.featuresData.value = features
    }
}
