/*
 * Uploads a map object report in the background from JSON handed in as work input data. doWork
 * decodes the report, posts its fields through ReportRepository, and turns the outcome into a
 * WorkManager result. Success puts the new report id in the output data, a no-network error asks
 * for a retry, and every other outcome fails. The created id is saved by a coroutine launched in
 * the repository's application scope, which the worker does not wait for. Callers must store the
 * report JSON under KEY_REPORT_JSON and read the id back under KEY_RESULT_ID.
 */
package com.cyrolix.bikeapp.cyclenow.community

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.data.model.MapObjectReport
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

class UploadReportWorker(
    context: Context,
    parameters: WorkerParameters,
    private val reportRepository: ReportRepository
) : CoroutineWorker(context, parameters) {
    private val json = Json { }

    override suspend fun doWork(): Result {
        return try {
            val dataJson = inputData.getString(KEY_REPORT_JSON)
            // With no input, retrying cannot help, so the work fails for good.
            if (dataJson == null) {
                Result.failure()
            } else {
                val report: MapObjectReport = json.decodeFromString(dataJson)

                val uploadResult = reportRepository.postReport(
                    report.location,
                    report.layerId,
                    report.name,
                    report.comment,
                    report.validity,
                    report.acceptsCardPayment
                )

                when (uploadResult) {
                    is Success -> {
                        // Remember the created report in the background, outliving this worker
                        reportRepository.applicationScope.launch {
                            reportRepository.saveCreatedReportId(uploadResult.data.id)
                        }

                        Result.success(workDataOf(KEY_RESULT_ID to uploadResult.data.id))
                    }
                    is Error -> {
                        // Only a missing network is treated as temporary, and WorkManager
                        // reschedules the work. Any other error code fails for good.
                        if (uploadResult.errorCode == Resource.ErrorCode.NO_NETWORK) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                    else -> Result.failure()
                }
            }
        } catch (e: SerializationException) {
            Timber.w(e)
            Result.failure()
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
            Result.failure()
        }
    }


    companion object {
        const val KEY_REPORT_JSON = "upload-report-json"

        const val KEY_RESULT_ID = "upload-result-id"
    }
}
