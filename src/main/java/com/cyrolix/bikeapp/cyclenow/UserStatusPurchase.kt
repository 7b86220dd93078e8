package com.cyrolix.bikeapp.cyclenow

/**
 * True for the statuses the user paid for in the store (a card trial, Plus, lifetime Plus); a push
 * trial is granted without a purchase and free is none.
 */
fun UserStatus.hasPlusPurchase(): Boolean =
    this == UserStatus.CARD_TRIAL || this == UserStatus.PLUS || this == UserStatus.PLUS_LIFETIME

/**
 * True for the statuses that carry the premium features (every Plus status, a push trial too);
 * gaining one turns the premium preferences on and marks them discovered.
 */
fun hasPremiumFeaturesDiscovery(status: UserStatus?): Boolean =
    status == UserStatus.CARD_TRIAL || status == UserStatus.PLUS || status == UserStatus.PLUS_LIFETIME ||
        status == UserStatus.PUSH_TRIAL
