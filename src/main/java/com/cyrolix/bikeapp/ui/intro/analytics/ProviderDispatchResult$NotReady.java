/*
 * Stateless singleton outcome. equals accepts any instance of the class and hashCode is a fixed
 * number, so the two stay consistent even if a second instance exists.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class ProviderDispatchResult$NotReady implements ProviderDispatchResult {
    public static final ProviderDispatchResult$NotReady INSTANCE = new ProviderDispatchResult$NotReady();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ProviderDispatchResult$NotReady);
    }

    public final int hashCode() {
        return 716849893;
    }

    public final String toString() {
        return "NotReady";
    }
}
