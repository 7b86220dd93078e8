@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Handles the multipart preamble: a scanner streams the counted input's bytes, up to the first
 * boundary, into the writer's output channel.
 */
package io.ktor.http.cio

import io.ktor.utils.io.ByteChannelScanner
import io.ktor.utils.io.CountedByteReadChannel
import io.ktor.utils.io.WriterScope
import kotlinx.io.bytestring.ByteString

// Copies everything before the first boundary into the writer's channel, then closes it.
internal suspend fun WriterScope.preambleData(firstBoundary: ByteString, countedInput: CountedByteReadChannel) {
    val scanner = ByteChannelScanner(countedInput, firstBoundary, channel, 8193)
    scanner.findNext(true)
    // Flushing and closing signals end of stream, so the channel's reader knows the preamble is
    // complete.
    channel.flushAndClose()
}
