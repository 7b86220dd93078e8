package com.cyrolix.bikeapp.manager.promotion

import co.touchlab.kermit.Logger

/**
 * Logs why a push trial paywall could not be prepared, tagged "PushTrialPreparation"; the
 * severity follows the failed stage.
 */
class PushTrialPreparationFailureLogger {
    private val log = `PromotionPreparationFailureLogger$$ExternalSyntheticLambda0`(
        Logger(Logger.config, "PushTrialPreparation"),
        1,
    )

    fun report(failure: PushTrialPreparationFailure, offeringId: String?, cause: Throwable?) {
        log.invoke(PushTrialPreparationException(failure, offeringId, cause))
    }
}
