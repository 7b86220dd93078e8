/*
 * Four sync states for a planned ride: synced, or pending a create, update or delete.
 */
package com.cyrolix.bikeapp.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlannedRideSyncState {
    SYNCED,
    PENDING_CREATE,
    PENDING_UPDATE,
    PENDING_DELETE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
