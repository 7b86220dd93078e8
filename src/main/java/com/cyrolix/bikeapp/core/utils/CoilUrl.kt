package com.cyrolix.bikeapp.core.utils

/**
 * The wrapped model string is what Coil loads as the URL.
 */
data class CoilUrl(@JvmField val model: String) : CoilModel {
    override fun getModel(): Any = model
}
/**
* Helper class that's meant for marking Coil's requests as Url's.
* */
