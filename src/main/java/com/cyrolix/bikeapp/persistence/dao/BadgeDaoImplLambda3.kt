/*
 * Counts the badge rows for one user and badge whose syncedAt is later than a given timestamp. The
 * count comes back as a Long, or null when the statement yields no row or a NULL value. The
 * statement is closed in every case.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.sqlite.SQLiteConnection

class BadgeDaoImplLambda3(
    val syncedAt: Long,
    val userId: String,
    val badgeId: String
) : Function1<SQLiteConnection, Long?> {
    override fun invoke(connection: SQLiteConnection): Long? {
        // Placeholders are bound in SQL order: userId, then badgeId, then syncedAt. The comparison
        // is strict, so a row whose syncedAt equals the argument is not counted.
        val _stmt = connection.prepare("SELECT COUNT(*) FROM badges WHERE userId = ? AND badgeId = ? AND syncedAt > ?")
        try {
            var _argIndex = 1
            _stmt.bindText(_argIndex, userId)
            _argIndex = 2
            _stmt.bindText(_argIndex, badgeId)
            _argIndex = 3
            _stmt.bindLong(_argIndex, syncedAt)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
