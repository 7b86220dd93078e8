/*
 * Bundles two JWT strings, one for messenger and one for data connector.
 */
package com.cyrolix.bikeapp.support.intercom

data class IntercomAuthTokens(
    val messengerJwt: String,
    val dataConnectorJwt: String,
)
