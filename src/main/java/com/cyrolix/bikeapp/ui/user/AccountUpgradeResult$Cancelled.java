/*
 * Stateless singleton result that marks a cancelled account upgrade.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountUpgradeResult$Cancelled implements AccountUpgradeResult {

    public static final AccountUpgradeResult$Cancelled INSTANCE = new AccountUpgradeResult$Cancelled();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountUpgradeResult$Cancelled;
    }

    @Override
    public final int hashCode() {
        return 1921666091;
    }

    @Override
    public final String toString() {
        return "Cancelled";
    }
}
