/*
 * Stateless singleton result that marks a failed account upgrade.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountUpgradeResult$Failure implements AccountUpgradeResult {

    public static final AccountUpgradeResult$Failure INSTANCE = new AccountUpgradeResult$Failure();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountUpgradeResult$Failure;
    }

    @Override
    public final int hashCode() {
        return 425542372;
    }

    @Override
    public final String toString() {
        return "Failure";
    }
}
