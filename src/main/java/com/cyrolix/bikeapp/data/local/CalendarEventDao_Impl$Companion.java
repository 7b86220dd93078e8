/*
 * Empty companion type with no fields or methods of its own.
 */
package com.cyrolix.bikeapp.data.local;

public final class CalendarEventDao_Impl$Companion {}
