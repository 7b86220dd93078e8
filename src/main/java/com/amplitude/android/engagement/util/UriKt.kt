/*
 * Upgrades http links to https and checks that a string parses with both a scheme and a host; the
 * sets list host names for three video services.
 */
package com.amplitude.android.engagement.util

import android.net.Uri

internal val VALID_YOUTUBE_HOSTS =
    setOf("youtube.com", "www.youtube.com", "m.youtube.com", "youtu.be")

internal val VALID_VIMEO_HOSTS =
    setOf("vimeo.com", "www.vimeo.com", "player.vimeo.com")

internal val VALID_LOOM_HOSTS =
    setOf("loom.com", "www.loom.com")

internal fun String.getHttpsUri(): String {
    return if (isValidUri(this)) {
        val uri = Uri.parse(this)
        // Only http is rewritten, so https, other schemes and strings failing isValidUri come back
        // unchanged.
        if (uri.scheme == "http") {
            uri.buildUpon().scheme("https").build().toString()
        } else {
            this
        }
    } else {
        this
    }
}

internal fun isValidUri(uri: String): Boolean {
    val parsedUri = Uri.parse(uri)
    return parsedUri.scheme != null && parsedUri.host != null
}
