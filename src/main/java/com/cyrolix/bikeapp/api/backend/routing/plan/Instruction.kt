/*
 * Models one routing instruction for kotlinx serialization; every property has a default, so JSON
 * lacking a key still decodes, with manoeuvre becoming NONE.
 */
package com.cyrolix.bikeapp.api.backend.routing.plan

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

@Serializable
@NetworkModel
data class Instruction(
    val manoeuvre: Manoeuvre = Manoeuvre.NONE,
    val streetName: String? = null,
    val bicycleRouteName: String? = null,
    val htmlInstruction: String? = null,
)
