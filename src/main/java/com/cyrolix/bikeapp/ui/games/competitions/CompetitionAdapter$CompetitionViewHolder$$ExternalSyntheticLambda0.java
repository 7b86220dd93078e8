/*
 * Handles clicks on a competition list item, with one listener class serving three actions picked
 * by classId: opening the competition's web page, asking the user to confirm a sign-out, or
 * signing in. Each instance keeps the holder and the competition it was built with, and reads the
 * holder's context and binding when the click arrives. Sign-in and sign-out are not done here;
 * both are reported through the holder's competitionListener.
 */
package com.cyrolix.bikeapp.ui.games.competitions;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.model.Competition;
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding;
import com.cyrolix.bikeapp.ui.utils.IntentUtils;

public final class CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
   // 0: open web page, 1: confirm disconnect, otherwise: sign in
   public final byte classId;
   public final Competition competition;
   public final CompetitionAdapter$CompetitionViewHolder holder;

   /**
    * Takes the action code as given, so any value other than 0 or 1 makes the click a sign-in.
    */
   public CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0(Competition competition,
         CompetitionAdapter$CompetitionViewHolder holder, byte classId) {
      this.classId = classId;
      this.competition = competition;
      this.holder = holder;
   }

   /**
    * Fixes classId at 1, so a listener built this way always shows the sign-out confirmation.
    */
   public CompetitionAdapter$CompetitionViewHolder$$ExternalSyntheticLambda0(CompetitionAdapter$CompetitionViewHolder holder,
         Competition competition) {
      this.classId = 1;
      this.holder = holder;
      this.competition = competition;
   }

   @Override
   public final void onClick(View view) {
      byte classId = this.classId;
      Context context;
      CompetitionAdapter$CompetitionViewHolder holder;
      if (classId != 0) {
         if (classId != 1) {
            ItemChallengeBinding binding = this.holder.binding;
            holder = this.holder;
            Competition competition = this.competition;
            String signupPageUrl = competition.getSignupPageURL();
            // A competition with a signup page opens that page instead, so only a null signup URL
            // reaches the in-app sign-in below.
            if (signupPageUrl == null) {
               // Swap the button for a progress indicator while signing in
               ((MaterialButton) binding.viewBackground).setVisibility(View.INVISIBLE);
               ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) binding.groupTeam;
               progressBar.setVisibility(View.VISIBLE);
               holder.competitionListener.signIn(competition);
            } else {
               context = holder.context;
               // getClass() throws a NullPointerException if the holder has no context, before the
               // tab is opened.
               context.getClass();
               IntentUtils.openCustomTabs(context, signupPageUrl);
            }
         } else {
            holder = this.holder;
            Competition competition = this.competition;
            context = holder.context;
            // The competition shortcut is filled into the placeholder of the disconnect string
            // resource to form the dialog message.
            String message = context.getString(R.string.competition_disconnect_dialog, competition.getShortcut());
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, 0).setMessage(message);
            String positiveText = context.getString(R.string.yes);
            // Only the "yes" button signs out of the competition; "no" has no listener and just
            // closes the dialog.
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> this.holder.competitionListener.signOut(this.competition.getId());
            // The positive listener reads the holder and competition only when "yes" is tapped,
            // then passes the competition's id to signOut.
            builder.setPositiveButton(positiveText, positiveListener);
            builder.setNegativeButton(R.string.no, null).show();
         }
      } else {
         Competition competition = this.competition;
         String webUrl = competition.getWebURL();
         // A null web URL makes the click do nothing at all.
         if (webUrl != null) {
            holder = this.holder;
            context = holder.context;
            context.getClass();
            IntentUtils.openCustomTabs(context, webUrl);
         }
      }
   }
}
