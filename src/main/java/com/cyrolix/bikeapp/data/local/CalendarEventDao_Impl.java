/*
 * Exposes only a Companion instance, created once when the class loads.
 */
package com.cyrolix.bikeapp.data.local;

public final class CalendarEventDao_Impl {
    public static final CalendarEventDao_Impl$Companion Companion = new CalendarEventDao_Impl$Companion();
}
