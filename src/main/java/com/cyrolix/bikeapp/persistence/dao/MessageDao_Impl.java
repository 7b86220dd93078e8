/*
 * Room DAO over the messages table. It offers synchronous lookups and inserts by id, a status
 * update, and one query exposed as a Flow that Room re-runs when the table changes. That query's
 * now argument is bound once, so emitted lists don't drop expired messages until a new
 * observeMessages call.
 */
package com.cyrolix.bikeapp.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.cyrolix.bikeapp.persistence.model.MessageRecord;

import java.util.List;

import kotlinx.datetime.Instant;
import kotlinx.coroutines.flow.Flow;

/**
 * Keeps the database it was built with; room-compiler implements the queries.
 */
@Dao
public abstract class MessageDao_Impl {
    public static final MessageDao_Impl$Companion Companion = new MessageDao_Impl$Companion();
    public final RoomDatabase __db;

    public MessageDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Query("SELECT * FROM messages WHERE id IN (:ids)")
    public abstract List<MessageRecord> getMessagesByIdsSync(List<String> ids);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM messages WHERE id = :id LIMIT 1")
    public abstract MessageRecord getMessageSync(String id);

    /** The messages to show at the given time (displayFrom reached, validUntil not passed), newest first. */
    @Query("SELECT * FROM messages WHERE displayFrom <= :now AND validUntil > :now ORDER BY created DESC")
    public abstract Flow<List<MessageRecord>> observeMessages(Instant now);

    /**
     * REPLACE deletes and reinserts a row whose id already exists, so a status set through
     * updateMessageStatus is overwritten by the incoming record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMessagesSync(List<MessageRecord> messages);

    @Query("UPDATE messages SET status = :status WHERE id = :id")
    public abstract void updateMessageStatus(String id, int status);
}
