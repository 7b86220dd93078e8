/*
 * Identifies a route plan by its plan id together with a response id.
 */
package com.cyrolix.bikeapp.appintro

data class AppIntroSelectedRoutePlanId(val responseId: String, val planId: String)
