/*
 * Base worker that runs the subclass's tryDoWork on Dispatchers.IO and returns its Result
 * unchanged.
 */
package com.cyrolix.bikeapp.cyclenow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class IOCoroutineWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        tryDoWork()
    }

    abstract suspend fun tryDoWork(): Result
}
