/*
 * The successful branch of RoutePlanningResult, holding the planned routes as a list.
 */
package com.cyrolix.bikeapp.routing.domain

import tech.bralafen.navigation.base.routing.RoutePlan

class RoutePlanningSuccess(@JvmField val plans: List<RoutePlan>) : RoutePlanningResult()
