package com.cyrolix.bikeapp.ucapp.data.local.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Persists the currently active promotion assignment and the daily presentation ledger.
 *
 * At most one active promotion may be stored at a time.
 */
class PromotionDataStore(context: Context) {

    /**
     * The application context keeps the store from holding on to a shorter-lived context.
     */
    private val context = context.applicationContext
    private val Context.dataStore by preferencesDataStore(name = "promotionDataStore")

    private val assignmentKey = stringPreferencesKey("promotion-assignment-v5")
    private val dailyLedgerKey = stringSetPreferencesKey("promotion-daily-ledger-v5")

    /**
     * Unknown fields in stored JSON are skipped when decoding instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The stored assignment, or null when none is stored or the stored text no longer decodes.
     */
    val assignment: Flow<ActivePromotion?>
        get() = context.dataStore.data.map { prefs ->
            prefs[assignmentKey]?.let { stored ->
                try {
                    json.decodeFromString(ActivePromotion.serializer(), stored)
                } catch (e: SerializationException) {
                    null
                }
            }
        }

    /**
     * Stores or clears the currently assigned promotion.
     */
    suspend fun setAssignment(promotion: ActivePromotion?) {
        context.dataStore.edit { prefs ->
            if (promotion == null) {
                prefs.remove(assignmentKey)
            } else {
                prefs[assignmentKey] = json.encodeToString(ActivePromotion.serializer(), promotion)
            }
        }
    }

    /**
     * Returns whether the given promotion id has already been presented on the supplied day.
     */
    suspend fun hasPresentedOn(promotionId: String, day: String): Boolean {
        val prefs = context.dataStore.data.first()
        val ledger = prefs[dailyLedgerKey] ?: return false
        return ledger.contains("$promotionId|$day")
    }

    /**
     * Returns whether the given promotion id has been presented on any day.
     */
    suspend fun hasAnyPresentation(promotionId: String): Boolean {
        val prefs = context.dataStore.data.first()
        val ledger = prefs[dailyLedgerKey] ?: return false
        // The trailing "|" keeps the match exact. Id "a" does not match "ab|2024-01-01", which a
        // bare prefix "a" would.
        return ledger.any { it.startsWith("$promotionId|") }
    }

    /**
     * Records that the given promotion/day pair has been shown at least once.
     */
    suspend fun recordPresentation(promotionId: String, day: String) {
        context.dataStore.edit { prefs ->
            val current = prefs[dailyLedgerKey].orEmpty().toMutableSet()
            // Ledger entries take the form "<promotionId>|<day>". Recording the same pair twice
            // leaves the set unchanged.
            current.add("$promotionId|$day")
            prefs[dailyLedgerKey] = current
        }
    }

    /**
     * Clears everything stored in this data store, including the assignment and the ledger.
     */
    suspend fun resetAll() {
        // This removes both the assignment and the whole ledger in one edit.
        context.dataStore.edit { prefs ->
            prefs.clear()
        }
    }
}
