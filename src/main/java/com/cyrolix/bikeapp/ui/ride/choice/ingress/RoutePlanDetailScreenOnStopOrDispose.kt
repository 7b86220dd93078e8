/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

class RoutePlanDetailScreenOnStopOrDispose
