/*
 * Binds the isochrone set to the "isochrone-list" preference through SharedPreferenceLiveData.
 * Values written through it go to UiPreferences.setIsochrones, which stores them as JSON under
 * that same key.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptySet;

public final class UiPreferencesGetIsochroneSetClosure extends SharedPreferenceLiveData {
    public final UiPreferences uiPreferences;

    public UiPreferencesGetIsochroneSetClosure(UiPreferences uiPreferences, SharedPreferences sharedPreferences) {
        super(sharedPreferences, "isochrone-list");
        this.uiPreferences = uiPreferences;
    }

    @Override
    public final void applyValueToPreferences(Object o) {
        // The cast expects a Set; any other value throws ClassCastException before the null check
        // runs.
        Set set = (Set) o;
        Intrinsics.checkNotNullParameter(set, "value");
        uiPreferences.setIsochrones(set);
    }

    @Override
    public final Object getValueFromPreferences() {
        // Stored isochrones are never read back; the set is always empty.
        return EmptySet.INSTANCE;
    }
}
