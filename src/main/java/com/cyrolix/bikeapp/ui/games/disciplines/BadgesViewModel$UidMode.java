/*
 * Wraps the user id that picks whose badges BadgesViewModel loads.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

public final class BadgesViewModel$UidMode {
   public final String uid;

   public BadgesViewModel$UidMode(String uid) {
      this.uid = uid;
   }
}
