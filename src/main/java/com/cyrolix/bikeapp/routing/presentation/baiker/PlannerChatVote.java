/*
 * Defines the two vote values, Up and Down, as enum constants.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public enum PlannerChatVote {
    Up,
    Down
}
