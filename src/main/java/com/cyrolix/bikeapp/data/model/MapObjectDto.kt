package com.cyrolix.bikeapp.data.model

import kotlinx.serialization.Serializable

class MapObjectDto {
    /**
     * Serialized by constant name, so renaming a constant changes its wire value.
     */
    @Serializable
    enum class AcceptsCardPayment {
        YES,
        NO,
        UNKNOWN
    }
}
