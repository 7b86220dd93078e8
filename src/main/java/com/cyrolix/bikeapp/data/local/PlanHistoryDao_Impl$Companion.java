/*
 * Empty companion type carrying no state or methods.
 */
package com.cyrolix.bikeapp.data.local;

public final class PlanHistoryDao_Impl$Companion {}
