package com.cyrolix.bikeapp.core.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A Long that can travel as a navigation argument (e.g. a planned ride's local id). */
@Parcelize
data class ParcelableLong(val value: Long) : Parcelable
