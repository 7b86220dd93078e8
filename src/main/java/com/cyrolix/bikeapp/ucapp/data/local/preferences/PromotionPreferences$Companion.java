/*
 * Holder class with no members; PromotionPreferences keeps one instance in Companion_2.
 */
package com.cyrolix.bikeapp.ucapp.data.local.preferences;

public final class PromotionPreferences$Companion {
}
