/*
 * Parcelable RatingDialogData carrying a RatingTrigger plus showNever and standalone flags, both
 * false unless passed.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.os.Parcelable
import com.cyrolix.bikeapp.ui.user.RatingTrigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class PositiveRatingDialogData(
    val trigger: RatingTrigger,
    val showNever: Boolean = false,
    val standalone: Boolean = false,
) : RatingDialogData, Parcelable
