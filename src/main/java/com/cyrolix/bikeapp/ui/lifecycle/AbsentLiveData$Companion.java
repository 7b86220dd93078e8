/*
 * Empty holder type with no members, used only as the type of AbsentLiveData's static Companion
 * field.
 */
package com.cyrolix.bikeapp.ui.lifecycle;

public final class AbsentLiveData$Companion {
}
