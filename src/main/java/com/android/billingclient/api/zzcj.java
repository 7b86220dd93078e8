/*
 * Implements one Consumer whose behaviour is chosen by $r8$classId, with zza holding the target
 * that matches that id. Id 0 ignores any product data and reports the incoming BillingResult with
 * empty product-details lists. Id 1 forwards a typeface result, replacing null with a fallback
 * result. Id 2 treats zza as a request key: it takes and removes the waiting consumers for that
 * key under FontRequestWorker.LOCK, then hands each the result. Any other id reports an
 * acknowledge response.
 */
package com.android.billingclient.api;

import androidx.cardview.widget.CardView$1;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequestWorker;
import androidx.core.provider.FontRequestWorker$TypefaceResult;
import androidx.core.util.Consumer;

import com.revenuecat.purchases.google.usecase.ConsumePurchaseUseCase$executeAsync$1$$ExternalSyntheticLambda0;
import com.revenuecat.purchases.google.usecase.QueryProductDetailsUseCase$$ExternalSyntheticLambda0;

import java.util.ArrayList;

public final class zzcj implements Consumer {
    // Selects which of the merged callbacks this instance runs.
    public final int $r8$classId;
    /**
     * Its runtime type must match $r8$classId, or the cast in accept throws ClassCastException.
     */
    public final Object zza;

    public zzcj(Object obj, int i) {
        this.$r8$classId = i;
        this.zza = obj;
    }

    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                BillingResult resultOrThrow = (BillingResult) obj;
                // Two fresh empty lists, so the listener gets the billing result alongside a
                // result with no product details.
                QueryProductDetailsResult productDetailsResult = new QueryProductDetailsResult(new ArrayList(), new ArrayList());
                ((QueryProductDetailsUseCase$$ExternalSyntheticLambda0) this.zza).onProductDetailsResponse(resultOrThrow, productDetailsResult);
                return;
            case 1:
                FontRequestWorker$TypefaceResult typefaceResult = (FontRequestWorker$TypefaceResult) obj;
                // A null result becomes TypefaceResult(-3), so onTypefaceResult never receives
                // null.
                if (typefaceResult == null) {
                    typefaceResult = new FontRequestWorker$TypefaceResult(-3);
                }
                ((CardView$1) this.zza).onTypefaceResult(typefaceResult);
                return;
            case 2:
                FontRequestWorker$TypefaceResult typefaceResult2 = (FontRequestWorker$TypefaceResult) obj;
                ArrayList list;
                final String str = (String) this.zza;
                // Lookup and removal share one lock, so only one delivery can drain a key's list;
                // a later delivery for the same key finds nothing.
                synchronized (FontRequestWorker.LOCK) {
                    SimpleArrayMap simpleArrayMap = FontRequestWorker.PENDING_REPLIES;
                    list = (ArrayList) simpleArrayMap.get(str);
                    if (list == null) {
                        // No consumers are waiting for this key, so nothing is delivered.
                        return;
                    }
                    simpleArrayMap.remove(str);
                }
                // The consumers run after the synchronized block ends, so none of them runs while
                // LOCK is held.
                for (int i = 0; i < list.size(); i++) {
                    ((Consumer) list.get(i)).accept(typefaceResult2);
                }
                return;
            // Covers every id other than 0, 1 and 2.
            default:
                ((ConsumePurchaseUseCase$executeAsync$1$$ExternalSyntheticLambda0) this.zza).onAcknowledgePurchaseResponse((BillingResult) obj);
                return;
        }
    }
}
