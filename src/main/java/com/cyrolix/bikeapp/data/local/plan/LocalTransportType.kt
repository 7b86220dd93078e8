/*
 * Sealed serializable root of the bike, walk and unknown transport objects.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
sealed class LocalTransportType
