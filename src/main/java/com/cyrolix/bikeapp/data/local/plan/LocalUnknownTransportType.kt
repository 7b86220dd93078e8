package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

/** A transport type this version does not know. */
@Serializable
data object LocalUnknownTransportType : LocalTransportType()
