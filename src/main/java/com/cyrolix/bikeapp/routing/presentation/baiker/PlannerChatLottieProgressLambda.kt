/*
 * Exposes a Lottie animatable's current value as a () -> Float, reading it afresh on every call
 * whichever variant is set.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import com.airbnb.lottie.compose.LottieAnimatableImpl

class PlannerChatLottieProgressLambda(
    private val animatable: LottieAnimatableImpl,
    private val variant: Byte,
) : () -> Float {
    override fun invoke(): Float =
        when (variant.toInt()) {
            0 -> animatable.value
            else -> animatable.value
        }
}
