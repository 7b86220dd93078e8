/*
 * Parcelable RatingDialogData holding a RatingTrigger; @Parcelize generates the parceling, and
 * showNever defaults to false.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.os.Parcelable
import com.cyrolix.bikeapp.ui.user.RatingTrigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreCheckRatingDialogData(
    val trigger: RatingTrigger,
    val showNever: Boolean = false,
) : RatingDialogData, Parcelable
