/*
 * Reapplies the unified config whenever an update reports a change, but only while an account is
 * active; otherwise it does nothing.
 */
package com.cyrolix.bikeapp.cyclenow

import timber.log.Timber

class AfterUnifiedConfigUpdateUseCase(
    private val applyUnifiedConfig: ApplyUnifiedConfigUseCase,
    private val accountWork: AccountWorkScope
) {
    suspend operator fun invoke(changed: Boolean) {
        Timber.v("Config changed: %s", changed)
        if (changed) {
            accountWork.withAccount {
                applyUnifiedConfig()
            }
        }
    }
}
