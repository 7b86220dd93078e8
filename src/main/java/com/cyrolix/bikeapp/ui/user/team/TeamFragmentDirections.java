/*
 * Abstract holder with one static Companion field and no navigation actions.
 */
package com.cyrolix.bikeapp.ui.user.team;

public abstract class TeamFragmentDirections {
    public static final TeamFragmentDirections$Companion Companion = new TeamFragmentDirections$Companion();
}
