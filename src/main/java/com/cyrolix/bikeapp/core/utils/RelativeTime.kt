package com.cyrolix.bikeapp.core.utils

import android.text.format.DateUtils
import java.time.ZonedDateTime

/** How long ago this moment was, in the platform's words ("5 minutes ago", "yesterday"). */
fun ZonedDateTime.toRelativeTimeSpanString(): CharSequence =
    DateUtils.getRelativeTimeSpanString(toInstant().toEpochMilli())
