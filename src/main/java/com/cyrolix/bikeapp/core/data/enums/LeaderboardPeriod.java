/*
 * Time spans a leaderboard can cover, each with its string in value; THIS_YEAR carries "year" and
 * ALL_TIME the camel-case "allTime".
 */
package com.cyrolix.bikeapp.core.data.enums;

public enum LeaderboardPeriod {
   WEEK("week"),
   MONTH("month"),
   THIS_YEAR("year"),
   ALL_TIME("allTime");

   public final String value;

   private LeaderboardPeriod(String value) {
      this.value = value;
   }
}
