package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** Walking. */
@Serializable
data object LocalWalkTransportType : LocalTransportType()
