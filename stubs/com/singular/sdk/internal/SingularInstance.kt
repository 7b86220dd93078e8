// Stand-in for the Singular attribution SDK (not served here): the instance SingularAttribution
// creates. It keeps its config; errors are logged locally, worker tasks run on one thread.
package com.singular.sdk.internal

import android.content.Context
import android.util.Log
import com.singular.sdk.SingularConfig
import java.util.concurrent.Executors

class SingularInstance private constructor(
    @JvmField val context: Context,
    @JvmField val config: SingularConfig,
) {
    @JvmField
    var initialized: Boolean = true

    @JvmField
    var sessionStarted: Boolean = false

    fun runOnWorker(task: Runnable) {
        worker.execute(task)
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
        private var instance: SingularInstance? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, config: SingularConfig): SingularInstance =
            instance ?: SingularInstance(context, config).also { instance = it }

        @JvmStatic
        fun collectError(code: String) {
            Log.w("Singular", "error $code")
        }
    }
}
