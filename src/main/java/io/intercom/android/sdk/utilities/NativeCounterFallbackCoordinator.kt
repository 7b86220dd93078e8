package io.intercom.android.sdk.utilities

import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.MultiProcessCoordinator
import io.intercom.android.sdk.logger.LumberMill
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * A [InterProcessCoordinator] that delegates to a [MultiProcessCoordinator] and, once its native
 * version counter throws a [LinkageError], serves versions from a memory-mapped version counter
 * instead.
 *
 * - Every call first tries [delegate] while the native counter is working.
 * - If the native counter throws a [LinkageError], that call still returns a version from the
 *   fallback counter instead of throwing, the failure is logged once, and every later version call
 *   goes straight to the fallback counter.
 * - Locking and update notifications are always delegated.
 */
internal class NativeCounterFallbackCoordinator(
    private val delegate: MultiProcessCoordinator,
    file: File,
) : InterProcessCoordinator {
    // Version counter used only after the native coordinator has failed.
    private val fallbackVersion = VersionFile(file)

    // Latched true the first time the native counter throws. After that we go straight to the
    // fallback counter and never call the native coordinator's version counter again.
    @Volatile
    private var nativeCounterBroken = false

    override suspend fun getVersion(): Int =
        if (!nativeCounterBroken) {
            // Only a LinkageError switches to the fallback counter; any other exception from the
            // delegate still reaches the caller.
            try {
                delegate.getVersion()
            } catch (e: LinkageError) {
                degrade(e)
                readFallbackVersion()
            }
        } else {
            readFallbackVersion()
        }

    override suspend fun incrementAndGetVersion(): Int =
        if (!nativeCounterBroken) {
            try {
                delegate.incrementAndGetVersion()
            } catch (e: LinkageError) {
                degrade(e)
                incrementFallbackVersion()
            }
        } else {
            incrementFallbackVersion()
        }

    override val updateNotifications: Flow<Unit>
        get() = delegate.updateNotifications

    /**
     * Locking stays with the delegate even after the counter falls back, so cross-process
     * exclusion does not change.
     */
    override suspend fun <T> lock(block: suspend () -> T): T = delegate.lock(block)

    override suspend fun <T> tryLock(block: suspend (locked: Boolean) -> T): T = delegate.tryLock(block)

    // Reads the mapped version; without a mapped buffer the in-process counter is bumped instead.
    private fun readFallbackVersion(): Int =
        fallbackVersion.buffer?.getInt(0) ?: fallbackVersion.counter.incrementAndGet()

    private fun incrementFallbackVersion(): Int {
        val buffer = fallbackVersion.buffer
        return if (buffer != null) {
            // The version is an int at offset 0 of the mapped buffer; for example, a stored 7
            // becomes 8, which is written back and returned.
            val next = buffer.getInt(0) + 1
            buffer.putInt(0, next)
            next
        } else {
            fallbackVersion.counter.incrementAndGet()
        }
    }

    private fun degrade(e: LinkageError) {
        // The flag is set before logging, so later calls skip the delegate's counter and the
        // warning is normally written just once.
        if (!nativeCounterBroken) {
            nativeCounterBroken = true
            LumberMill.MESSENGER_TWIG.w(
                "DataStore shared-counter native library unavailable (${e.message}); using a memory-mapped " +
                    "version counter. Cross-process locking is unaffected.",
            )
        }
    }
}
