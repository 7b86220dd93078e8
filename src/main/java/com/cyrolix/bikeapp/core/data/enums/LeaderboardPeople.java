/*
 * Choices of whose results a leaderboard shows, each carrying a snake_case string in value, e.g.
 * IN_MY_REGION holds "in_my_region".
 */
package com.cyrolix.bikeapp.core.data.enums;

public enum LeaderboardPeople {
   FRIENDS("friends"),
   IN_MY_REGION("in_my_region"),
   EVERYONE("everyone"),
   IN_MY_TEAM("in_my_team");

   public final String value;

   private LeaderboardPeople(String value) {
      this.value = value;
   }
}
