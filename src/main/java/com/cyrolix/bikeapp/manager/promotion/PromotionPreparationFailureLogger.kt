package com.cyrolix.bikeapp.manager.promotion

import co.touchlab.kermit.Logger

/**
 * Logs why a promotion could not be prepared, as a warning tagged "PromotionPreparation" that
 * carries a [PromotionPreparationException].
 */
class PromotionPreparationFailureLogger {
    private val log = `PromotionPreparationFailureLogger$$ExternalSyntheticLambda0`(
        Logger(Logger.config, "PromotionPreparation"),
        0,
    )

    fun report(failure: PromotionPreparationFailure, context: PromotionPreparationContext?) {
        // Without a context only the stage and cause are known.
        val details = context?.let {
            "; assignmentId=" + it.assignmentId +
                "; type=" + it.type +
                "; offeringId=" + it.offeringId +
                "; originalPriceOfferingId=" + (it.originalPriceOfferingId ?: "<none>")
        } ?: ""
        log.invoke(
            PromotionPreparationException(
                "Promotion preparation failed; stage=" + failure.stage +
                    "; cause=" + failure.description + details,
                null,
            ),
        )
    }
}
