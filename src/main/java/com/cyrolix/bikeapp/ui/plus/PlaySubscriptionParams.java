/*
 * Wraps the Play Billing product details parameters needed to start a purchase flow. One
 * constructor serves one-time purchases and takes the offer token from the product's one-time
 * offer when it has one. The other requires an explicit non-empty offer token and uses it in place
 * of that. The id each constructor stores only decides the label printed by toString.
 */
package com.cyrolix.bikeapp.ui.plus;

import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams$ProductDetailsParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.play_billing.zzbg;
import com.google.firebase.database.Query$1;

public final class PlaySubscriptionParams {
  public final int $r8$classId;
  public final BillingFlowParams$ProductDetailsParams productDetailsParams;

  public PlaySubscriptionParams(ProductDetails productDetails) {
    this.$r8$classId = 1;
    // The builder's val$listener slot holds the ProductDetails and its this$0 slot holds the offer
    // token.
    Query$1 newBuilder = new Query$1(13, false);
    newBuilder.val$listener = productDetails;
    // A product without one-time offer details, or with a null token, leaves the token unset.
    if (productDetails.getOneTimePurchaseOfferDetails() != null) {
      String offerToken = productDetails.getOneTimePurchaseOfferDetails().zzd;
      if (offerToken != null) {
        newBuilder.this$0 = offerToken;
      }
    }
    zzbg.zzc((ProductDetails) newBuilder.val$listener, "ProductDetails is required for constructing ProductDetailsParams.");
    this.productDetailsParams = new BillingFlowParams$ProductDetailsParams(newBuilder);
  }

  public PlaySubscriptionParams(ProductDetails productDetails, String str) {
    this.$r8$classId = 0;
    Query$1 newBuilder = new Query$1(13, false);
    newBuilder.val$listener = productDetails;
    if (productDetails.getOneTimePurchaseOfferDetails() != null) {
      String offerToken = productDetails.getOneTimePurchaseOfferDetails().zzd;
      if (offerToken != null) {
        newBuilder.this$0 = offerToken;
      }
    }
    // TextUtils.isEmpty is true for both null and "", so either throws before any params are
    // built. A valid token replaces any one-time token copied above.
    if (TextUtils.isEmpty(str)) {
      throw new IllegalArgumentException("offerToken can not be empty");
    }
    newBuilder.this$0 = str;
    zzbg.zzc((ProductDetails) newBuilder.val$listener, "ProductDetails is required for constructing ProductDetailsParams.");
    this.productDetailsParams = new BillingFlowParams$ProductDetailsParams(newBuilder);
  }

  public final BillingFlowParams$ProductDetailsParams getProductDetailsParams() {
    return this.productDetailsParams;
  }

  @Override
  public final String toString() {
    // Id 0 comes from the constructor that takes an explicit offer token. Any other id prints the
    // one-time purchase label; both labels print the params' zza field.
    switch (this.$r8$classId) {
      case 0:
        return "PlaySubscriptionParams(productDetails: " + this.productDetailsParams.zza + ")";
      default:
        return "PlayOneTimePurchaseParams(productDetails: " + this.productDetailsParams.zza + ")";
    }
  }
}
