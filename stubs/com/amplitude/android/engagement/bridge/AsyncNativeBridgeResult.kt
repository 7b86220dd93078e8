// Stand-in for Amplitude Engagement parts absent from the vendored copy (not served here): the
// outcome an async native bridge handler reports (data text or an error message).
package com.amplitude.android.engagement.bridge

sealed class AsyncNativeBridgeResult {
    data class Success(val data: String?) : AsyncNativeBridgeResult()

    data class Error(val message: String) : AsyncNativeBridgeResult()
}
