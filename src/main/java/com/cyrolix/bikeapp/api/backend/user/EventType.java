/*
 * Lists the kinds of user event, such as tracks, avatar, bike and motto changes, badges,
 * leaderboard moves, follows and invites, plus UNKNOWN.
 */
package com.cyrolix.bikeapp.api.backend.user;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventType {
    TRACK_E,
    AVATAR_CHANGED_E,
    BIKE_CHANGED_E,
    MOTTO_CHANGED_E,
    BADGE_RECEIVED_E,
    LEADERBOARD_MOVE_E,
    TT_FEEDBACK_E,
    FOLLOW_E,
    SUCCESSFULL_INVITE_E,
    UNKNOWN;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
