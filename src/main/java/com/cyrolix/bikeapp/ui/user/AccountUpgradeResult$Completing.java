/*
 * Stateless singleton result that marks an account upgrade that is completing.
 */
package com.cyrolix.bikeapp.ui.user;

public final class AccountUpgradeResult$Completing implements AccountUpgradeResult {

    public static final AccountUpgradeResult$Completing INSTANCE = new AccountUpgradeResult$Completing();

    @Override
    public final boolean equals(final Object o) {
        // Any instance of this class counts as equal, so the fixed hash code stays consistent.
        return this == o || o instanceof AccountUpgradeResult$Completing;
    }

    @Override
    public final int hashCode() {
        return 1306532892;
    }

    @Override
    public final String toString() {
        return "Completing";
    }
}
