/*
 * Waits for a WorkManager job to reach a finished state by racing the job's work-info flow against
 * a timer. The call suspends until one of the two merged flows emits. first() then cancels both,
 * so no other collection keeps running.
 */
@file:JvmName("CycleNowWorkKt")

package com.cyrolix.bikeapp.cyclenow

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory

import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

@JvmField
val INSTANCE = EmptySponsors_Factory(4)

suspend fun WorkManager.awaitFinished(workId: UUID, timeoutMs: Long): WorkInfo {
    // First emission wins: a null or unfinished info is filtered out, so only a finished state or
    // the timeout can end the wait.
    return merge(
            flow {
                delay(timeoutMs)
                // When the timer wins, the caller gets a FAILED WorkInfo that carries the same id,
                // no tags, empty data and zero attempts. For example, with timeoutMs 5000 and a
                // job still running at 5 s, the returned state is FAILED.
                emit(
                    WorkInfo(
                        workId,
                        WorkInfo.State.FAILED,
                        setOf(),
                        Data.EMPTY,
                        Data.EMPTY,
                        runAttemptCount = 0,
                        generation = 0
                    )
                )
            },
            getWorkInfoByIdFlow(workId).filterNotNull().filter { it.state.isFinished }.catch { throw it }.map { it },
        )
        .first()
}
