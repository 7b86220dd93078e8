/*
 * Stateless singleton outcome. equals accepts any instance of the class and hashCode is a fixed
 * number, so the two stay consistent even if a second instance exists.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public final class ProviderDispatchResult$Success implements ProviderDispatchResult {
    public static final ProviderDispatchResult$Success INSTANCE = new ProviderDispatchResult$Success();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ProviderDispatchResult$Success);
    }

    public final int hashCode() {
        return -2033047282;
    }

    public final String toString() {
        return "Success";
    }
}
