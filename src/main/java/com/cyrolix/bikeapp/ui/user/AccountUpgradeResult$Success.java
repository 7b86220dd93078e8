/*
 * Stateless singleton result that marks a successful account upgrade.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountUpgradeResult$Success implements AccountUpgradeResult {

    public static final AccountUpgradeResult$Success INSTANCE = new AccountUpgradeResult$Success();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountUpgradeResult$Success;
    }

    @Override
    public final int hashCode() {
        return -355053219;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
