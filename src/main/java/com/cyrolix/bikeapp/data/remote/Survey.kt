/*
 * Holds one mini-survey as the app uses it: a parcelable value built from the backend reply, with
 * flags that say which of the importance, quality, quality-comment and additional-comment parts to
 * hide.
 */
package com.cyrolix.bikeapp.data.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Survey(
    private val screen: SurveyScreen,
    val id: String,
    val type: SurveyFeatureType,
    val description: String,
    val hideImportance: Boolean,
    val hideQuality: Boolean,
    val hideQualityComment: Boolean,
    val hideAdditionalComment: Boolean,
) : Parcelable
