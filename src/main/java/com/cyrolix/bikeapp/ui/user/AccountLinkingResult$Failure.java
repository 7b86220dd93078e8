/*
 * Stateless singleton result that marks a failed account linking.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountLinkingResult$Failure implements AccountLinkingResult {

    public static final AccountLinkingResult$Failure INSTANCE = new AccountLinkingResult$Failure();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, which is why hashCode returns one fixed
        // value.
        return this == o || o instanceof AccountLinkingResult$Failure;
    }

    @Override
    public final int hashCode() {
        return -1695305360;
    }

    @Override
    public final String toString() {
        return "Failure";
    }
}
