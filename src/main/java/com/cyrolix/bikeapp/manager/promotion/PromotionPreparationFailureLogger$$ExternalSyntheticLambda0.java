/*
 * A Function1 that logs a preparation failure through a Kermit Logger and returns Unit. The byte
 * given at construction picks the branch. With 0, the argument is treated as a
 * PromotionPreparationException and logged at Warn. With any other value, it is treated as a
 * PushTrialPreparationException, whose failure stage sets the severity.
 */
package com.cyrolix.bikeapp.manager.promotion;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromotionPreparationFailureLogger$$ExternalSyntheticLambda0 implements Function1 {
    /**
     * Fixed at construction; every call to this instance runs the same branch.
     */
    public final byte $r8$classId;
    public final Logger logger;

    public PromotionPreparationFailureLogger$$ExternalSyntheticLambda0(Logger logger, byte classId) {
        this.$r8$classId = classId;
        this.logger = logger;
    }

    public Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                PromotionPreparationException promotionPreparationException = (PromotionPreparationException) obj;
                String tag = this.logger.getTag();
                Severity severity = Severity.Warn;
                // Logs only when the configured minimum is at or below the chosen severity. With a
                // minimum of Info, Warn is written and Debug is dropped.
                if (this.logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                    String message = promotionPreparationException.getMessage();
                    // A null exception message is logged as an empty string, so processLog never
                    // receives null.
                    this.logger.processLog(severity, tag, promotionPreparationException, message != null ? message : "");
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any argument that is not a PushTrialPreparationException fails here with
                // ClassCastException.
                PushTrialPreparationException pushTrialPreparationException = (PushTrialPreparationException) obj;
                Severity severity;
                // Log level depends on the failed stage
                switch (pushTrialPreparationException.failure.ordinal()) {
                    // The ordinals follow PushTrialPreparationFailure's declaration order:
                    // OfferingsUnavailable maps to Debug, OfferingMissing to Warn and
                    // PaywallLaunchFailed to Error.
                    case 0:
                        severity = Severity.Debug;
                        break;
                    case 1:
                        severity = Severity.Warn;
                        break;
                    case 2:
                        severity = Severity.Error;
                        break;
                    default:
                        // Reached only if the failure enum gains a constant with no case here.
                        throw new NoWhenBranchMatchedException();
                }
                String tag = this.logger.getTag();
                if (this.logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                    String message = pushTrialPreparationException.getMessage();
                    this.logger.processLog(severity, tag, pushTrialPreparationException, message != null ? message : "");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
