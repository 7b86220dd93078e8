/*
 * Sealed result of looking up one route plan locally; its cases are Found, MissingFromCompleteSet
 * and Unknown.
 */
package com.cyrolix.bikeapp.routing.data

internal sealed interface CachedRoutePlanLookup
