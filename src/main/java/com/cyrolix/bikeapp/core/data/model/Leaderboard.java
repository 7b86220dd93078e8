/*
 * Read-only leaderboard data; the priority is a nullable Integer.
 */
package com.cyrolix.bikeapp.core.data.model;

public interface Leaderboard {
    String getId();
    String getName();
    String getIconUrl();
    Integer getPriority();

    Discipline getDiscipline();
}
