/*
 * Writes messages to the local database through the DAO and offers a flow of clock ticks. Inserts
 * suspend in the caller's coroutine, while status updates are launched on the application scope
 * and return at once.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.persistence.mapper.toLocalModelOrNull
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import timber.log.Timber
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
class MessageRepository(
    private val cycleNowApi: CycleNowApi,
    private val authProvider: AuthProvider,
    private val messageDao: MessageDao_Impl,
    val applicationScope: CoroutineScope,
    internal val clock: Clock,
) {
    private var lastFetched: Instant = Instant.DISTANT_PAST

    // Emits the current time immediately and then once every period.
    @OptIn(ExperimentalTime::class)
    fun tickerFlow(period: Duration) = flow {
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

    /** Stores one unseen message valid for a day (the settings' debug entry; the form of the debug action). */
    @OptIn(ExperimentalTime::class)
    suspend fun addTestMessage() {
        val id = java.util.UUID.randomUUID().toString()
        val now = kotlinx.datetime.Instant.fromEpochMilliseconds(clock.now().toEpochMilliseconds())
        val body = "Body <b>b</b> has <a href=\"https://app.example\">link</a> and more. ".repeat(10)
        val message = InAppMessage("Test ${id.take(10)} <i>it</i>", body, "https://app.example/img/bg_2560w.5884e7db.jpg", "Open Web", "https://app.example", 0, null, null)
        insertMessagesSync(listOf(MessageRecord(id, now, now, now.plus(1.days), 0, null, message)))
    }

    /** The messages to show at this moment: shown from before now and valid after now, newest first. */
    fun observeMessages(): Flow<List<MessageRecord>> =
        messageDao.observeMessages(kotlinx.datetime.Instant.fromEpochMilliseconds(clock.now().toEpochMilliseconds()))

    /** The stored message with this id; the ids come from stored messages, so a missing one is an error. */
    suspend fun getMessage(id: String): MessageRecord = withContext(Dispatchers.IO) {
        messageDao.getMessageSync(id) ?: error("No stored message $id")
    }

    /**
     * Downloads the user's in-app messages and stores them, keeping the read status of those
     * already stored. Messages the app can't read are skipped. Signed out, a failed token, a
     * failed request or a network error leave the stored messages as they are.
     */
    suspend fun fetchMessages() {
        val token = (authProvider.getIdToken() as? Token)?.token ?: return
        try {
            val response = cycleNowApi.getMessages(token)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Timber.w("Message fetch failed: %d", response.code())
                return
            }
            withContext(Dispatchers.IO) { insertMessagesSync(body.mapNotNull { it.toLocalModelOrNull() }) }
            lastFetched = clock.now()
        } catch (e: IOException) {
            Timber.d(e)
        }
    }

    fun updateMessageStatus(status: Int, id: String) {
        // Fire-and-forget: the caller gets no result or error, and the update can outlive the
        // caller's scope.
        applicationScope.launch {
            messageDao.updateMessageStatus(id, status)
        }
    }
}
