/*
 * Five user states, whose ordinals follow declaration order from FREE as 0 to CARD_TRIAL as 4.
 */
package com.cyrolix.bikeapp.cyclenow;

public enum UserStatus {
    FREE,
    PLUS,
    PLUS_LIFETIME,
    PUSH_TRIAL,
    CARD_TRIAL
}
