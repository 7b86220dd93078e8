/*
 * Turns each entry of the remote response into a PersistentFeature one-for-one, keeping the list
 * order.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.cyclenow.PersistentFeaturesRepository.PersistentFeature
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures

// Maps the remote free-plus features response to persistent features
internal object FreePlusFeaturesMapper : Function1<FreePlusFeatures, List<PersistentFeature>> {
    override fun invoke(features: FreePlusFeatures): List<PersistentFeature> =
        features.features.map {
            // activatedAt is passed through as is, so null stays null here, unlike the
            // repository's fetch path.
            PersistentFeature(it.id, it.value, it.activatedAt)
        }
}
