/*
 * Saves the product IDs of a lifetime-upgrade offer in a Preferences DataStore file named
 * "offerDataStore". A single setter writes both keys in one edit. Each key holds its ID when one
 * is present and is removed otherwise, so a null offer leaves neither key set.
 */
package com.cyrolix.bikeapp.ucapp.data.local.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

class OfferDataStore(context: Context) {

    /**
     * Keeping the application context stops this store from holding on to a shorter-lived
     * Activity.
     */
    private val context: Context = context.applicationContext
    /**
     * The delegate creates the DataStore lazily, on first access.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "offerDataStore")

    private val lifetimeUpgradeFullPriceProductId = stringPreferencesKey("key-lifetime-upgrade-full-price-product-id")
    private val lifetimeUpgradeDiscountProductId = stringPreferencesKey("key-lifetime-upgrade-discount-product-id")

    /**
     * Both keys change in one atomic edit, and the call suspends until it is written. For example,
     * an offer with current "b" and original null stores "b" and removes the full-price key.
     */
    suspend fun setLifetimeUpgradeOffer(offer: OneTimePurchaseOffer?) {
        context.dataStore.edit {
            val originalPriceProductId = offer?.originalPriceProductId
            // Without an original price there is no full-price product to remember
            if (originalPriceProductId != null) {
                it[lifetimeUpgradeFullPriceProductId] = originalPriceProductId
            } else {
                it.remove(lifetimeUpgradeFullPriceProductId)
            }
            // No offer (e.g. on logout) clears the discounted product too.
            if (offer != null) it[lifetimeUpgradeDiscountProductId] = offer.currentPriceProductId
            else it.remove(lifetimeUpgradeDiscountProductId)
        }
    }

}
