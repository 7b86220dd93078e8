/*
 * Marker interface with no methods, implemented by InAppRatingDialogData to group rating dialog
 * data types.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

public interface RatingDialogData {
}
