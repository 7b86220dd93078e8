package com.cyrolix.bikeapp.cyclenow

/**
 * True for the statuses the user paid for in the store (a card trial, Plus, lifetime Plus); a push
 * trial is granted without a purchase and free is none.
 */
fun UserStatus.hasPlusPurchase(): Boolean =
    this == UserStatus.CARD_TRIAL || this == UserStatus.PLUS || this == UserStatus.PLUS_LIFETIME
