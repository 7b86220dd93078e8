/*
 * Sealed root for plan inputs such as ExactPlans and Response.
 */
package com.cyrolix.bikeapp.ui.ride

sealed interface PlanInput
