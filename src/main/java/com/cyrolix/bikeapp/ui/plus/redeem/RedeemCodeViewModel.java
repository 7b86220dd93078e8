/*
 * A ViewModel that only stores the redeem-code use case, the premium repository and a scope
 * supplied by its creator.
 */
package com.cyrolix.bikeapp.ui.plus.redeem;

import androidx.lifecycle.ViewModel;

import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository;

import kotlinx.coroutines.CoroutineScope;

public final class RedeemCodeViewModel extends ViewModel {
    /**
     * This scope comes from outside, not from viewModelScope, so work launched on it is not tied
     * to this ViewModel being cleared.
     */
    public final CoroutineScope applicationScope;
    public final RedeemCodeUseCase redeemCode;
    public final UcappPremiumRepository premiumRepository;

    public RedeemCodeViewModel(RedeemCodeUseCase redeemCode, UcappPremiumRepository premiumRepository, CoroutineScope applicationScope) {
        this.redeemCode = redeemCode;
        this.premiumRepository = premiumRepository;
        this.applicationScope = applicationScope;
    }
}
