/*
 * Runs one prepared write statement inside a database transaction and returns Unit, so it can be
 * handed to code that runs a Callable. Each branch takes a statement from its owner, binds limit,
 * executes it, commits, and hands the statement back in an outer finally, even when the update
 * throws.
 */
package com.cyrolix.bikeapp.data.local

import androidx.sqlite.db.SupportSQLiteStatement
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import java.util.concurrent.Callable

// classId 0 runs the saved-plan cleanup, any other value updates the status of all messages
class SavedPlanDaoImplDeleteOldHistoryPlansClosure2(
    private val limit: Int,
    private val classId: Int,
    private val owner: Any,
) : Callable<Unit> {
    override fun call() = executeStatement()

    private fun executeStatement() = when (classId) {
        // owner must be a SavedPlanDao_Impl here, or the cast throws before any statement is
        // taken.
        0 -> with(owner as SavedPlanDao_Impl) {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOldHistoryPlans.acquire()
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, limit.toLong())
            val _argIndex2: Int = 2
            // The same limit fills both placeholders; for example, limit 20 binds 20 at positions
            // 1 and 2.
            _stmt.bindLong(_argIndex2, limit.toLong())
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    // This is reached only if the update did not throw; endTransaction then
                    // commits, and otherwise it rolls back.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteOldHistoryPlans.release(_stmt)
            }
        }

        else -> with(owner as MessageDao_Impl) {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStatusForAll.acquire()
            val _argIndex: Int = 1
            _stmt.bindLong(_argIndex, limit.toLong())
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfUpdateStatusForAll.release(_stmt)
            }
        }
    }
}
