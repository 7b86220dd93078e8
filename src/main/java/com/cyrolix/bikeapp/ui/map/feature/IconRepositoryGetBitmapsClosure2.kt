/*
 * Resolves each image URL to a bitmap through a file cache in the app's cache directory. A file
 * that is missing is downloaded into a temp file, decoded, scaled to a square and saved as PNG.
 * The cached file is then decoded into a map keyed by the original URL. URLs whose download or
 * decoding fails are left out of the map.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.cyrolix.bikeapp.core.utils.toPx

import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope

import okhttp3.Request

import okio.buffer
import okio.sink

import timber.log.Timber

class IconRepositoryGetBitmapsClosure2(
    private val imageUrls: Collection<String>,
    private val repository: IconRepository
) : suspend (CoroutineScope) -> Map<String, Bitmap> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, Bitmap> {
        val context = repository.context
        val iconsVersion = repository.versionPreferences.preferences.getInt("icons-version", 1)

        val bitmaps = HashMap<String, Bitmap>(imageUrls.size)

        for (imageUrl in imageUrls) {
            val rawIconFileName = imageUrl.replace("http://", "").replace("https://", "").replace(
                "/", "-"
            )
            val iconFileName = "marker--$rawIconFileName"
            val iconFile = File(context.cacheDir, iconFileName)

            Timber.v("load %s as file %s", imageUrl, iconFile.path)

            if (!iconFile.exists()) {
                Timber.d("file %s not yet downloaded", iconFile.path)

                // Download into a temporary file, then store a scaled PNG in the cache
                val iconTempFile = File(context.cacheDir, "$iconFileName.tmp")
                try {
                    val request = Request.Builder().url(imageUrl).build()
                    repository.client.newCall(request).execute().use { response ->
                        iconTempFile.sink().buffer().use { it.writeAll(response.body.source()) }
                    }

                    if (iconTempFile.exists()) {
                        Timber.v("downloaded %d bytes", iconTempFile.length())
                        // The same size is used for width and height, so a source that is not
                        // square gets stretched.
                        val targetSize = 24.toPx(context)
                        val iconSourceBitmap = BitmapFactory.decodeFile(iconTempFile.path)
                        // decodeFile returns null for data it can't decode. No cache file is
                        // written then, so the next call retries the download.
                        if (iconSourceBitmap == null) {
                            Timber.i("Invalid bitmap file from url: %s", imageUrl)
                        } else {
                            val resizedIcon =
                                Bitmap.createScaledBitmap(iconSourceBitmap, targetSize, targetSize, true)

                            FileOutputStream(iconFile).use { targetFile ->
                                resizedIcon.compress(Bitmap.CompressFormat.PNG, 100, targetFile)
                            }
                        }
                    }
                } catch (e: UnknownHostException) {
                    Timber.d(e)
                } catch (e: Exception) {
                    Timber.w(e)
                } finally {
                    // The temp file is deleted on every path, so a partial download never becomes
                    // the cached icon.
                    iconTempFile.delete()
                }
            }

            // This also picks up files cached by earlier calls. A file that fails to decode is
            // skipped but kept on disk.
            if (iconFile.exists()) {
                val bitmap = BitmapFactory.decodeFile(iconFile.path)
                if (bitmap != null) {
                    Timber.v("bitmap successfully loaded from file %s (%d bytes)", iconFile.path, iconFile.length())
                    bitmaps[imageUrl] = bitmap
                }
            }
        }

        Timber.v("bitmaps %s", bitmaps)

        return bitmaps
    }
}
