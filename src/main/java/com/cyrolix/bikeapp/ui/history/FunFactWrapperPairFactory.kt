package com.cyrolix.bikeapp.ui.history

import com.cyrolix.bikeapp.ui.history.details.FunFactWrapper

// Pairs the fun fact with its flag when the two flows are combined.
object FunFactWrapperPairFactory {
    /**
     * Both values are nullable, so a missing fact or flag passes through unchanged and the
     * collector decides.
     */
    suspend operator fun invoke(
        wrapper: FunFactWrapper?,
        flag: Boolean?
    ): Pair<FunFactWrapper?, Boolean?> =
        Pair(wrapper, flag)
}
