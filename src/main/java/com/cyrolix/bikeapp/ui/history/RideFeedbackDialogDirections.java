/*
 * Abstract class whose only member is one shared Companion instance.
 */
package com.cyrolix.bikeapp.ui.history;

public abstract class RideFeedbackDialogDirections {
    /**
     * Created once when the class is initialized and shared by all callers.
     */
    public static final RideFeedbackDialogDirections$Companion Companion = new RideFeedbackDialogDirections$Companion();
}
