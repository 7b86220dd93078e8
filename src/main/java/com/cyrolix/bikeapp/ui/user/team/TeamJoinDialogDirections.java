/*
 * Abstract holder whose only member is a static Companion instance, created when the class loads.
 */
package com.cyrolix.bikeapp.ui.user.team;

public abstract class TeamJoinDialogDirections {

    public static final TeamJoinDialogDirections$Companion Companion = new TeamJoinDialogDirections$Companion();
}
