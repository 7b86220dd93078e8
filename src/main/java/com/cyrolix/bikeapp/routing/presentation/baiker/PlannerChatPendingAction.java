/*
 * Defines two constants, Close and NewChat, for a pending chat action.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public enum PlannerChatPendingAction {
    Close,
    NewChat
}
