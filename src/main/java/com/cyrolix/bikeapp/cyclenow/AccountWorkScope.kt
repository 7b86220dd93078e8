/*
 * Holds the current account state behind a StateFlow and runs work inside the active account's own
 * coroutine scope. async and launch read the account under the lock and create lazy coroutines
 * there, starting them only after the lock is released. shutdown swaps the state under the same
 * lock, then cancels and waits for the old account's job outside it. withAccount bridges a
 * caller's coroutine into that scope and returns null when no account is active.
 */
package com.cyrolix.bikeapp.cyclenow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountWorkScope(internal val applicationScope: CoroutineScope) {

    /**
     * Job of the account being shut down; while it is non-null, a further shutdown with no account
     * left waits on this same job.
     */
    internal var closingJob: Job? = null
    internal val lock = Any()
    internal val current = MutableStateFlow<State>(State.Initializing)
    val state: StateFlow<State> = current.asStateFlow()

    internal val currentAccount: Account?
        get() {
            return (current.value as? State.Active)?.account
        }

    /**
     * Returns null without running block when no account is active.
     */
    internal fun <T> async(context: CoroutineContext, block: suspend (Account) -> T): Deferred<T>? {
        // Created lazily while holding the lock, started after it is released
        val deferred = synchronized(lock) {
            val account = currentAccount ?: return null
            account.scope.async(context, start = CoroutineStart.LAZY) { block(account) }
        }
        deferred.start()
        return deferred
    }

    fun launch(onError: (Throwable) -> Unit, block: suspend (Account) -> Unit) {
        val job = synchronized(lock) {
            val account = currentAccount ?: return
            account.scope.launch(start = CoroutineStart.LAZY) {
                try {
                    block(account)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
        job.start()
    }

    internal suspend fun shutdown(state: State) {
        // Active needs an account, so shutdown can only move to account-less states.
        require(state !is State.Active)
        val job = synchronized(lock) {
            val account = currentAccount
            // Only replaced when an account exists, otherwise the earlier closing job is kept.
            if (account != null) closingJob = account.scope.coroutineContext[Job]
            current.value = state
            closingJob
        } ?: return
        // NonCancellable ensures the wait on the account's work completes even if the caller is
        // cancelled.
        withContext(NonCancellable) { job.cancelAndJoin() }
        synchronized(lock) {
            // Identity check keeps a job set later by another shutdown from being cleared.
            if (closingJob === job) closingJob = null
        }
    }

    suspend fun <T> withAccount(block: suspend (Account) -> T): T? {
        val context = coroutineContext
        context.ensureActive()
        // Dropping the caller's Job makes the account scope's job the parent, so shutdown cancels
        // this work.
        val async = async(context.minusKey(Job), block) ?: return null
        try {
            return async.await()
        } finally {
            // Cancels the account-side coroutine if the caller stopped waiting; after normal
            // completion this only joins.
            withContext(NonCancellable) { async.cancelAndJoin() }
        }
    }

    class Account(
            val userId: String,
            val scope: CoroutineScope
            )

    sealed interface State {
        val readableUserId: String?
            get() {
                return when (this) {
                    is Active -> account.userId
                    is Paused -> userId
                    is Initializing, is ChangingAccount, is SignedOut -> null
                }

            }

        data object Initializing : State
        data class Active(
            val account: Account
        ) : State
        data class Paused(
            val userId: String
        ) : State
        data object ChangingAccount : State
        data object SignedOut : State
    }
}
