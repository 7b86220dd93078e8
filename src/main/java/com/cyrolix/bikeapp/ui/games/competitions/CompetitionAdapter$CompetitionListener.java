/*
 * Callback through which a competition list item reports sign-in and sign-out requests.
 */
package com.cyrolix.bikeapp.ui.games.competitions;

import com.cyrolix.bikeapp.core.data.model.Competition;

public interface CompetitionAdapter$CompetitionListener {
   void signIn(Competition competition);

   void signOut(String competitionId);
}
