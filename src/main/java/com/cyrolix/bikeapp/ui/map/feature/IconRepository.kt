/*
 * Turns marker URLs found in GeoJSON into small square bitmaps for map icons, caching each as a
 * PNG in the app's cache directory. extractIconsFromGeoJson collects the distinct URLs on a
 * background dispatcher, and getBitmaps downloads only those without a cached file, then loads
 * every cached file. A URL that fails to download or decode is logged and left out of the result,
 * so callers must cope with missing keys.
 */
package com.cyrolix.bikeapp.ui.map.feature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.cyrolix.bikeapp.core.utils.toPx
import com.cyrolix.bikeapp.preferences.VersionPreferences

import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

import timber.log.Timber

class IconRepository(
    val context: Context,
    val client: OkHttpClient,
    val versionPreferences: VersionPreferences,
) {
    val iconJson =
        Json {
            this.ignoreUnknownKeys = true
            this.encodeDefaults = true
        }

    /**
     * Each marker URL of the GeoJSON's features once, in no fixed order; malformed GeoJSON gives
     * an empty list rather than an error.
     */
    suspend fun extractIconsFromGeoJson(geoJsonString: String): List<String> =
        withContext(Dispatchers.Default) {
            try {
                // A root that isn't an object, a features value that isn't an array, or a
                // non-primitive markerUrl throws IllegalArgumentException (parse errors are
                // subclasses), which empties the whole result; non-object features, missing
                // properties and a JSON null markerUrl are just skipped.
                iconJson.parseToJsonElement(geoJsonString).jsonObject["features"]?.jsonArray.orEmpty()
                    .mapNotNullTo(HashSet<String>()) { feature ->
                        ((feature as? JsonObject)?.get("properties") as? JsonObject)?.get("markerUrl")?.jsonPrimitive?.contentOrNull
                    }.toList()
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
                emptyList()
            }
        }

    /**
     * Returns URL to bitmap for each URL that could be loaded; network and file work run one URL
     * after another on the IO dispatcher.
     */
    suspend fun getBitmaps(imageUrls: Collection<String>): HashMap<String, Bitmap> =
        withContext(Dispatchers.IO) {
            val images = HashMap<String, Bitmap>(imageUrls.size)
            versionPreferences.preferences
                .getInt("icons-version",
                    DEFAULT_VERSION_INT,
                )

            for (url in imageUrls) {
                // The cache name drops the scheme and turns slashes into dashes, so host h with
                // path /a/b.png becomes marker--h-a-b.png, and the http and https forms of one
                // address share a file.
                val fileName =
                    "marker--" +
                        url
                            .replace("http://", "")
                            .replace("https://", "")
                            .replace("/", "-")
                val file = File(context.cacheDir, fileName)

                Timber.v("load %s as file %s", url, file.path)
                if (!file.exists()) {
                    Timber.d("file %s not yet downloaded", file.path)
                    // The download goes to a .tmp file first so the final name only ever holds a
                    // scaled PNG; finally deletes the temp file on every path, including continue.
                    val temp = File(context.cacheDir, "$fileName.tmp")
                    try {
                        client
                            .newCall(
                                Request
                                    .Builder()
                                    .url(url)
                                    .build(),
                            ).execute()
                            .use { response ->
                                temp.sink().buffer().use { sink ->
                                    sink.writeAll(response.body!!.source())
                                }
                            }
                        if (temp.exists()) {
                            val downloadedSizeInBytes = temp.length()
                            Timber.v("downloaded %d bytes", downloadedSizeInBytes)
                            // The image is stretched to a square of 24 passed through toPx,
                            // ignoring aspect ratio; PNG is lossless, so the quality 100 has no
                            // effect.
                            val sizePx = 24.toPx(context)
                            val originalBitmap = BitmapFactory.decodeFile(temp.path)
                            if (originalBitmap == null) {
                                Timber.i("Invalid bitmap file from url: %s", url)
                                // No cached file is written for this URL, so the next call
                                // downloads it again.
                                continue
                            }
                            val bitmap =
                                Bitmap.createScaledBitmap(originalBitmap, sizePx, sizePx, true)
                            FileOutputStream(file).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                        }
                    } catch (e: UnknownHostException) {
                        Timber.d(e)
                    } catch (e: Exception) {
                        Timber.w(e)
                    } finally {
                        temp.delete()
                    }
                }
                // Reached both after a fresh download and when an earlier call cached the file; a
                // cached file that no longer decodes is skipped but not deleted.
                if (file.exists()) {
                    val bitmap =
                        BitmapFactory.decodeFile(file.path) ?: continue
                    Timber.v("bitmap successfully loaded from file %s (%d bytes)", file.path, file.length())
                    images[url] = bitmap
                }
            }
            Timber.v("bitmaps %s", images)
            images
        }

    companion object {
        const val DEFAULT_VERSION_INT = 1
    }
}
