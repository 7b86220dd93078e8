/*
 * Answers whether the user owns a plus purchase and keeps the profile's unlocked-features text in
 * sync with the fragment's repositories. The purchase check reads one status value. The collector
 * rebuilds the text each time any combined flow emits. Only the unlockedFeatures part of each
 * PremiumInfo is used here.
 */
package com.cyrolix.bikeapp.ui.user

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.hasPlusPurchase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class ProfileFragmentLogoutAction(private val fragment: ProfileFragment) {
    suspend fun hasPlusPurchase(): Boolean {
        val status = fragment.userStatusRepository.status.first()
        // A null first status counts as no purchase, so hasPlusPurchase is never called on null.
        return status != null && status.hasPlusPurchase()
    }

    suspend fun collectUnlockedFeatures() {
        // combine emits its first PremiumInfo only after all four flows have emitted, then
        // recomputes on every later emission; collect suspends while collection runs.
        combine(
            fragment.plusRepository.unlockedFeatures,
            fragment.userStatusRepository.status,
            fragment.userStatusRepository.statusUntil,
            fragment.subscriptionManager.manageSubscriptionUri,
            ProfileFragment::PremiumInfo,
        ).collect { info ->
            fragment.binding.subscriptionInfo.unlockedFeatures.text = info.unlockedFeatures.run {
                val allFeatures = buildList {
                    if (plus) add(fragment.getString(R.string.prices_feature_vector_maps))
                    if (offlineMaps) add(fragment.getString(R.string.profile_feature_offline_maps))
                    // Rich traffic is listed once, even when hereBike and advancedSuggestions are
                    // both set.
                    if (hereBike || advancedSuggestions) add(fragment.getString(R.string.profile_feature_rich_traffic))
                    if (advancedSuggestions) add(fragment.getString(R.string.profile_feature_advanced_suggestions))
                    if (proAiFeatures) {
                        add(fragment.getString(R.string.pro))
                        add(fragment.getString(R.string.profile_feature_smarter_suggestions))
                        add(fragment.getString(R.string.profile_feature_elevation))
                        // Line breaks are flattened so this entry stays one line in the
                        // newline-joined text.
                        add(fragment.getString(R.string.profile_feature_unlimited_ambient).replace("\n", " "))
                        add(fragment.getString(R.string.profile_feature_saved_ride, Strings(MAX_SAVED_ROUTES).short))
                        add(fragment.getString(R.string.profile_feature_planned_ride, Strings(MAX_PLANNED_ROUTES).short))
                        add(fragment.getString(R.string.profile_feature_ride_history, Strings(MAX_RIDE_HISTORY).short))
                    }
                }
                // With no flags set, the list is empty and joins to "", so the view gets null
                // text.
                allFeatures.joinToString("\n").takeIf { it.isNotEmpty() }
            }
        }
    }
}
