package com.cyrolix.bikeapp.persistence.prepopulate

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cyrolix.bikeapp.persistence.AppDatabase
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Callback of the app database's builder (the component's AppDatabase provider): when the database
 * file is first created, the countries and areas are filled from the bundled JSON in [scope]. The
 * database is reached lazily, as it is still being built when the callback is made.
 */
class PrepopulateCallback(context: Context, appDatabase: Lazy<AppDatabase>, private val scope: CoroutineScope) :
    RoomDatabase.Callback() {
    private val populator = DatabasePopulator(context, Json { ignoreUnknownKeys = true }, appDatabase)

    override fun onCreate(db: SupportSQLiteDatabase) {
        scope.launch { populator.populateAreas() }
    }
}
