package com.cyrolix.bikeapp.cyclenow

import kotlinx.serialization.Serializable

class PersistentFeaturesRepository {

    /**
     * Value and activatedAt default to null, so serialized data may omit them.
     */
    @Serializable
    data class PersistentFeature(
        val id: String,
        val value: String? = null,
        val activatedAt: String? = null,
    )
}
