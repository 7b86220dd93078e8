/*
 * Empty holder class; TeamJoinDialogDirections keeps one instance as Companion.
 */
package com.cyrolix.bikeapp.ui.user.team;

public final class TeamJoinDialogDirections$Companion {
}
