/*
 * Parcelable RatingDialogData pairing a RatingTrigger with a showNever flag that defaults to
 * false.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.os.Parcelable
import com.cyrolix.bikeapp.ui.user.RatingTrigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class NegativeRatingDialogData(
    val trigger: RatingTrigger,
    val showNever: Boolean = false,
) : RatingDialogData, Parcelable
