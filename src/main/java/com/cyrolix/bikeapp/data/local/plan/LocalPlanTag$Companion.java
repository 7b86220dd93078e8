/*
 * Empty class with no fields or methods, holding no state.
 */
package com.cyrolix.bikeapp.data.local.plan;

public final class LocalPlanTag$Companion {
}
