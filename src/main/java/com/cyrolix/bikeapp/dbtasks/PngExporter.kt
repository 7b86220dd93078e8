package com.cyrolix.bikeapp.dbtasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Renders a view into a PNG file in the app cache and returns a content URI for sharing it.
 *
 * The class also serves as a holder of two dependencies, [context] and [outputDir], whose role is
 * picked by [classId]: the Dagger component and the worker factory read them back by these names.
 */
class PngExporter(
    @JvmField val context: Any?,
    @JvmField val outputDir: Any?,
    @JvmField val classId: Int,
) {
    constructor(context: Context) : this(context.applicationContext, context.applicationContext.cacheDir, -1)

    constructor(first: Any?, second: Any?) : this(first, second, 0)

    constructor(first: Any?, second: Any?, classId: Byte) : this(first, second, classId.toInt())

    constructor(classId: Int, first: Any?, second: Any?) : this(first, second, classId)

    /** Lays the view out at its wanted size (it may never have been attached), draws it and saves it as [name]*.png. */
    @Throws(IOException::class)
    fun exportView(view: View, name: String): Uri {
        val appContext = context as Context
        if (view.width == 0 || view.height == 0) {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(unspecified, unspecified)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return exportBitmap(bitmap, name).also { bitmap.recycle() }
    }

    /** Saves [bitmap] as [name]*.png in the cache dir and returns its file-provider uri. */
    @Throws(IOException::class)
    fun exportBitmap(bitmap: Bitmap, name: String): Uri {
        val appContext = context as Context
        val file = File.createTempFile(name, ".png", outputDir as? File ?: appContext.cacheDir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(appContext, "com.cyrolix.bikeapp.files", file)
    }
}
