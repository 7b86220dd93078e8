/*
 * Fills one challenge row: two logos loaded asynchronously, the title, a clamped progress bar,
 * current and maximum values, the days text and a team-only group. The constructor captures the
 * row layout's context and a click listener, and bind is called again for each challenge shown. A
 * tap on the row background reports the challenge id and whether the challenge is individual.
 * Coil's shared image loader receives both image requests, so the images may arrive after bind
 * returns.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

import android.view.View;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequestsKt;
import coil3.request.ImageRequests_androidKt;
import coil3.transform.CircleCropTransformation;

import com.cyrolix.bikeapp.core.data.model.Challenge;
import com.cyrolix.bikeapp.core.data.model.TeamChallenge;
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding;
import com.cyrolix.bikeapp.ui.user.badges.BadgeProgressView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.ranges.RangesKt;

public final class ChallengeSectionAdapter$ChallengeViewHolder extends RecyclerView.ViewHolder {
    public final ChallengeSectionAdapter$ChallengeClickListener clickListener;
    public final Context context;
    /**
     * This initializer runs after super(layout), so itemView is already the row layout being
     * bound.
     */
    public final ItemChallengeBinding binding = ItemChallengeBinding.bind(this.itemView);

    public ChallengeSectionAdapter$ChallengeViewHolder(ConstraintLayout layout, ChallengeSectionAdapter$ChallengeClickListener clickListener) {
        super(layout);
        // getClass() on a null listener throws NullPointerException, so a missing listener fails
        // at construction rather than at the first tap.
        clickListener.getClass();
        this.clickListener = clickListener;
        this.context = layout.getContext();
    }

    public final void bind(Challenge challenge) {
        challenge.getClass();
        // The challenge logo is requested with a circle crop, and the request targets the view
        // directly so Coil sets the image when it loads.
        AppCompatImageView challengeLogo = (AppCompatImageView) this.binding.challengeLogo;
        String logoURL = challenge.getLogoURL();
        ImageLoader loader = SingletonImageLoader.get(challengeLogo.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(challengeLogo.getContext());
        builder.data(logoURL);
        ImageRequests_androidKt.target(builder, challengeLogo);
        ImageRequestsKt.transformations(builder, new CircleCropTransformation());
        loader.enqueue(builder.build());
        ItemChallengeBinding itemChallengeBinding = this.binding;
        AppCompatImageView disciplineLogo = (AppCompatImageView) itemChallengeBinding.disciplineLogo;
        // The discipline icon address is a fixed base path followed by the discipline id and
        // ".png", so an id of "road" ends in "road.png".
        String format = String.format("%s%s.png", Arrays.copyOf(new Object[]{"https://cycling-app.example/img/disciplines/", challenge.getDisciplineId()}, 2));
        Uri uri = Uri.parse(format);
        uri.getClass();
        ImageLoader disciplineLoader = SingletonImageLoader.get(disciplineLogo.getContext());
        ImageRequest.Builder disciplineBuilder = new ImageRequest.Builder(disciplineLogo.getContext());
        disciplineBuilder.data(uri);
        ImageRequests_androidKt.target(disciplineBuilder, disciplineLogo);
        disciplineLoader.enqueue(disciplineBuilder.build());
        // The second argument is true for any challenge that is not a TeamChallenge, and the
        // lambda captures this bind's challenge.
        this.binding.viewBackground.setOnClickListener(v -> this.clickListener.onChallengeClick(challenge.getId(), !(challenge instanceof TeamChallenge)));
        ((TextView) this.binding.challengeTitle).setText(challenge.getTitle());
        BadgeProgressView badgeProgressView = (BadgeProgressView) this.binding.challengeProgressBar;
        // The float cast avoids integer division, and the result is clamped to 0–1, so a progress
        // of 150 against a maximum of 100 gives 1.5, which shows as a full bar.
        badgeProgressView.setProgress(RangesKt.coerceIn((float) challenge.getProgressValue() / challenge.getMaxValue(), 0.0f, 1.0f));
        ((TextView) this.binding.challengeYourValue).setText(String.format(Locale.getDefault(), "%s %s", Arrays.copyOf(new Object[]{challenge.getDisplayValue(), challenge.getUnit()}, 2)));
        ((TextView) this.binding.challengeMaxValue).setText(String.valueOf(challenge.getMaxValue()));
        TextView textView = (TextView) this.binding.challengeDays;
        Context context = this.context;
        context.getClass();
        // The days text comes from ChallengeDaysText using the context captured at construction.
        textView.setText(ChallengeDaysText.getDaysText(context, challenge));
        ((Group) this.binding.groupTeam).setVisibility(challenge instanceof TeamChallenge ? View.VISIBLE : View.GONE);
    }
}
