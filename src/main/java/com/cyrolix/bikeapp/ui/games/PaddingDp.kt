package com.cyrolix.bikeapp.ui.games

import android.view.View
import kotlin.math.roundToInt

/** Sets the padding given in dp, converted with the screen density (the streak rows use it). */
fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) {
    val density = resources.displayMetrics.density
    setPadding((left * density).roundToInt(), (top * density).roundToInt(), (right * density).roundToInt(), (bottom * density).roundToInt())
}
