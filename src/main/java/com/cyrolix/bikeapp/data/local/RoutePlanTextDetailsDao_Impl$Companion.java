/*
 * Empty companion type with no state or behaviour.
 */
package com.cyrolix.bikeapp.data.local;

public final class RoutePlanTextDetailsDao_Impl$Companion {}
