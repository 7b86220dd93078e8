/*
 * Immutable value type that holds which rating trigger a rating dialog is for, and implements
 * RatingDialogData. Two instances are equal when they hold the identical trigger, and the hash is
 * the trigger's own hash, so equal instances always hash alike.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import com.cyrolix.bikeapp.ui.user.RatingTrigger;

public final class InAppRatingDialogData implements RatingDialogData {
    public final RatingTrigger trigger;

    public InAppRatingDialogData(RatingTrigger trigger) {
        // Throws NullPointerException for a null trigger, so equals, hashCode and toString never
        // see null.
        trigger.getClass();
        this.trigger = trigger;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InAppRatingDialogData)) return false;
        InAppRatingDialogData inAppRatingDialogData = (InAppRatingDialogData) obj;
        return this.trigger == inAppRatingDialogData.trigger;
    }

    public final int hashCode() {
        return this.trigger.hashCode();
    }

    public final String toString() {
        return "InAppRatingDialogData(trigger=" + this.trigger + ")";
    }
}
