package tech.bralafen.navigation.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The colour of the theme attribute, or the fallback colour resource when the theme has none. */
@ColorInt
fun themeColor(context: Context, @AttrRes attr: Int, @ColorRes fallback: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true) && value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
        value.data
    } else {
        ContextCompat.getColor(context, fallback)
    }
}

/**
 * Draws the background drawable and the icon on it, each tinted with its colour, into a bitmap of
 * the given size; null when either drawable cannot be loaded.
 */
fun rasterizeTintedDrawable(
    context: Context,
    @DrawableRes background: Int,
    @ColorInt backgroundTint: Int,
    @DrawableRes icon: Int,
    @ColorInt iconTint: Int,
    width: Int,
    height: Int,
): Bitmap? {
    val back = ContextCompat.getDrawable(context, background)?.mutate() ?: return null
    val front = ContextCompat.getDrawable(context, icon)?.mutate() ?: return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for ((drawable, tint) in listOf(back to backgroundTint, front to iconTint)) {
        DrawableCompat.setTint(drawable, tint)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
    return bitmap
}

/**
 * Draws one drawable, tinted with the given colour, into a bitmap of the given size in dp; null
 * when the drawable cannot be loaded.
 */
fun rasterizeTintedDrawable(
    context: Context,
    @DrawableRes icon: Int,
    widthDp: Int,
    heightDp: Int,
    @ColorInt defaultTintColor: Int,
): Bitmap? {
    val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return null
    val density = context.resources.displayMetrics.density
    val width = (widthDp * density).toInt()
    val height = (heightDp * density).toInt()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    DrawableCompat.setTint(drawable, defaultTintColor)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    return bitmap
}
