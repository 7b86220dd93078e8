/*
 * Writes messages to the local database through the DAO and offers a flow of clock ticks. Inserts
 * suspend in the caller's coroutine, while status updates are launched on the application scope
 * and return at once.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class MessageRepository(
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val messageDao: MessageDao_Impl,
    private val applicationScope: CoroutineScope,
    private val clock: Clock,
) {
    private var lastFetched: Instant = Instant.DISTANT_PAST

    // Emits the current time immediately and then once every period.
    @OptIn(ExperimentalTime::class)
    private fun tickerFlow(period: Duration) = flow {
        emit(clock.now())
        while (true) {
            delay(period)
            emit(clock.now())
        }
    }

    // Inserts the messages, keeping the status of messages that are already stored.
    suspend fun insertMessagesSync(messages: List<MessageRecord>) {
        val existingIds = messages.map{ it.id }
        // Looks up the stored copies of every incoming ID in one DAO call.
        val existingMessages = messageDao.getMessagesByIdsSync(existingIds)
        val newMessages = messages.map { message ->
            val existingMessage = existingMessages.find { it.id == message.id }
            if (existingMessage != null) {
                // A stored message with status 2 arriving again with status 0 is saved with status
                // 2; all other fields come from the incoming message.
                message.copy(status = existingMessage.status)
            } else {
                message
            }
        }
        messageDao.insertMessagesSync(newMessages)
    }

    fun updateMessageStatus(status: Int, id: String) {
        // Fire-and-forget: the caller gets no result or error, and the update can outlive the
        // caller's scope.
        applicationScope.launch {
            messageDao.updateMessageStatus(id, status)
        }
    }
}
