/*
 * Lazily runs a suspending initializer on the first get, holding a mutex so concurrent callers
 * wait, then stores the result and drops both initializer and mutex.
 */
package com.cyrolix.bikeapp.core.utils.coroutines

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [initializer] once under a lock and caches its result for later calls.
 */
class CachedCoroutine<T>(private var initializer: (suspend () -> T)?) {

    @Volatile private var _value: T? = null
    @Volatile private var mutex: Mutex? = Mutex()

    suspend fun get(): T? {
        // A null mutex means initialization already finished, so the stored value is read without
        // locking.
        val m = mutex ?: return _value
        m.withLock {
            val initializer = initializer
            if (initializer != null) {
                val result = initializer()
                this._value = result
                this.initializer = null
                mutex = null
                return result
            }
            // A caller that waited on the lock finds the initializer already cleared and returns
            // the stored result.
            return _value
        }
    }
}
