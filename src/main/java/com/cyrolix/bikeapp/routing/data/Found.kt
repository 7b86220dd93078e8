package com.cyrolix.bikeapp.routing.data

import tech.bralafen.navigation.base.routing.RoutePlan

/** Route plan exists. */
internal data class Found(val routePlan: RoutePlan) : CachedRoutePlanLookup
