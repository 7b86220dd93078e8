package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** Riding the own bike. */
@Serializable
data object LocalBikeTransportType : LocalTransportType()
