package tech.bralafen.navigation.ui.utils

import android.content.Context

/** Pixels for [dp] density-independent pixels on this display; truncated toward zero. */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
