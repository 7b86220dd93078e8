/*
 * Stateless singleton result that marks an account upgrade that is merging.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountUpgradeResult$Merging implements AccountUpgradeResult {

    public static final AccountUpgradeResult$Merging INSTANCE = new AccountUpgradeResult$Merging();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountUpgradeResult$Merging;
    }

    @Override
    public final int hashCode() {
        return -1829198769;
    }

    @Override
    public final String toString() {
        return "Merging";
    }
}
