/*
 * Stateless singleton result that marks a successful account linking.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountLinkingResult$Success implements AccountLinkingResult {

    public static final AccountLinkingResult$Success INSTANCE = new AccountLinkingResult$Success();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountLinkingResult$Success;
    }

    @Override
    public final int hashCode() {
        return 1819066345;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
