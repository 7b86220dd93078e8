/*
 * Checked exception carrying a message and the underlying cause for a failed promotion
 * preparation.
 */
package com.cyrolix.bikeapp.manager.promotion;

public final class PromotionPreparationException extends Exception {
    public PromotionPreparationException(String message, Throwable cause) {
        super(message, cause);
    }
}
