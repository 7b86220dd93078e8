/*
 * Adapts a consume callback: accept casts its argument to BillingResult and passes it, with the
 * purchase token from the stored ConsumeParams, to the listener's onConsumeResponse.
 */
package com.android.billingclient.api;

import androidx.core.util.Consumer;

import com.revenuecat.purchases.google.usecase.ConsumePurchaseUseCase$executeAsync$1$$ExternalSyntheticLambda0;

public final class zzcl implements Consumer {
    public final ConsumePurchaseUseCase$executeAsync$1$$ExternalSyntheticLambda0 zza;
    public final ConsumeParams zzb;

    public zzcl(ConsumeParams consumeParams, ConsumePurchaseUseCase$executeAsync$1$$ExternalSyntheticLambda0 listener) {
        this.zza = listener;
        this.zzb = consumeParams;
    }

    public final void accept(Object obj) {
        BillingResult billingResult = (BillingResult) obj;
        // The token is read from zzb on each call.
        String purchaseToken = this.zzb.zza;
        this.zza.onConsumeResponse(billingResult, purchaseToken);
    }
}
