/*
 * Acts as a suspend callback that, chosen by classId, either flushes and closes or only flushes
 * the ByteWriteChannel behind the sink's out stream, rethrowing the channel's close cause first.
 */
package io.ktor.utils.io

import kotlinx.coroutines.CoroutineScope
import kotlinx.io.OutputStreamSink

class ByteWriteChannelSinkClose(
    private val sink: OutputStreamSink,
    // 0 closes the channel, any other value only flushes it
    private val classId: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId.toInt()) {
            0 -> invokeSuspend()
            else -> flushSuspend()
        }
    }

    internal suspend fun invokeSuspend() {
        val channel = sink.out as ByteWriteChannel
        // A channel already closed with a cause fails here with that cause instead of being
        // flushed.
        channel.closedCause?.let { throw it }
        channel.flushAndClose()
    }

    internal suspend fun flushSuspend() {
        val channel = sink.out as ByteWriteChannel
        channel.closedCause?.let { throw it }
        channel.flush()
    }
}
