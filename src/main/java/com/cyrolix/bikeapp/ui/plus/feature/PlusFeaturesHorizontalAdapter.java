/*
 * Shows a list of PlusFeature items in a RecyclerView, one item_plus_feature row per feature.
 * submitData stores the list and a plus-status flag and triggers a full rebind, and getItemCount
 * reads the stored list. onCreateViewHolder builds a row and checks each required child view into
 * a FragmentGuideBinding, and onBindViewHolder fills that binding from one feature. The listener
 * given to the constructor is handed to every holder and decides, along with the flag, whether the
 * try-it button shows. Until submitData is called the list is empty, so no rows exist.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.compose.ui.Modifier$_CC;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import coil.size.ViewSizeResolver$_CC;
import coil.util._Bitmaps;

import com.firebase.ui.auth.KickoffActivity$$ExternalSyntheticLambda0;
import com.google.android.material.button.MaterialButton;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.FragmentGuideBinding;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.time.Duration;

import kotlinx.datetime.Instant;

import okio._JvmPlatformKt;

public final class PlusFeaturesHorizontalAdapter extends PlusFeaturesAdapter {
    /**
     * Passed unchanged to every holder created; a null value keeps the try-it button hidden on
     * every row.
     */
    public final KickoffActivity$$ExternalSyntheticLambda0 featureActionListener;
    /**
     * Current rows, replaced whole by submitData; starting as EmptyList makes getItemCount return
     * 0 before the first submission.
     */
    public List features;
    /**
     * Read at bind time, so a change reaches rows already on screen only through the
     * notifyDataSetChanged call in submitData.
     */
    public boolean plusStatus;

    public PlusFeaturesHorizontalAdapter(KickoffActivity$$ExternalSyntheticLambda0 featureActionListener) {
        this.featureActionListener = featureActionListener;
        this.features = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return this.features.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this holder type or throws.
        PlusFeaturesHorizontalAdapter$FeatureViewHolder featureHolder = (PlusFeaturesHorizontalAdapter$FeatureViewHolder) holder;
        PlusFeature feature = (PlusFeature) this.features.get(position);
        boolean plusStatus = this.plusStatus;
        TuplesKt.checkNotNullParameter(feature, "feature");
        FragmentGuideBinding binding = featureHolder.binding;
        ImageView imageView = (ImageView) binding.feedLink;
        TuplesKt.checkNotNullExpressionValue(imageView, "ivImage");
        // Every view's content and visibility is set on each bind because RecyclerView reuses
        // holders, and a value left from an earlier feature would otherwise stay visible.
        imageView.setImageResource(feature.image);
        ((TextView) binding.bikeRecommendations).setText(feature.description);
        View promotionTitleView = binding.aboutButton;
        View titleView = binding.plannerLink;
        String title = feature.title;
        // Promotion features show their title in the promotion text view and hide the plain title
        // view, and other features do the reverse, so exactly one title shows; visibility 0 is
        // VISIBLE.
        if (feature.promotionStyle) {
            Group promotionGroup = (Group) promotionTitleView;
            TuplesKt.checkNotNullExpressionValue(promotionGroup, "groupPromotionTitle");
            promotionGroup.setVisibility(0);
            TextView titleText = (TextView) titleView;
            TuplesKt.checkNotNullExpressionValue(titleText, "tvTitle");
            _JvmPlatformKt.setGone(titleText);
            ((TextView) binding.guideContents).setText(title);
        } else {
            Group promotionGroup = (Group) promotionTitleView;
            TuplesKt.checkNotNullExpressionValue(promotionGroup, "groupPromotionTitle");
            _JvmPlatformKt.setGone(promotionGroup);
            TextView titleText = (TextView) titleView;
            TuplesKt.checkNotNullExpressionValue(titleText, "tvTitle");
            titleText.setVisibility(0);
            titleText.setText(title);
        }
        View validUntilView = binding.ttfLink;
        Instant validUntil = feature.validUntil;
        // shown stays null when there is no validUntil, which sends control to the branch below
        // that hides the countdown view.
        Object shown = null;
        if (validUntil != null) {
            TextView validUntilText = (TextView) validUntilView;
            TuplesKt.checkNotNullExpressionValue(validUntilText, "tvValidUntil");
            validUntilText.setVisibility(0);
            Instant.Companion.getClass();
            // Remaining time is validUntil minus the Instant built here while binding, kept as a
            // raw Duration value.
            long remaining = validUntil.minus_5sfh64U(new Instant(Modifier$_CC.m_2("instant(...)")));
            Duration duration = new Duration(remaining);
            // An already expired promotion counts down from zero
            if (Duration.isNegative_impl(remaining)) {
                duration = null;
            }
            // Example: a validUntil five minutes in the past gives a negative remaining, so
            // duration becomes null and 0 goes to the formatter; a future validUntil passes its
            // raw value unchanged.
            long remainingRaw = duration != null ? duration.rawValue : 0L;
            Context context = binding.getRoot().getContext();
            Context viewContext = validUntilText.getContext();
            TuplesKt.checkNotNullExpressionValue(viewContext, "getContext(...)");
            // The formatted countdown is the only format argument inserted into the
            // promotion_valid_until string.
            validUntilText.setText(context.getString(R.string.promotion_valid_until, ActionBar.formatCountdownTimer_VtjQ1oo(remainingRaw, viewContext)));
            shown = Unit.INSTANCE;
        }
        if (shown == null) {
            TextView validUntilText = (TextView) validUntilView;
            TuplesKt.checkNotNullExpressionValue(validUntilText, "tvValidUntil");
            _JvmPlatformKt.setGone(validUntilText);
        }
        MaterialButton tryItButton = (MaterialButton) binding.mainLayout;
        TuplesKt.checkNotNull(tryItButton);
        Integer actionLabel = feature.actionLabel;
        // Visibility 0 is VISIBLE and 8 is GONE. The button shows only when plusStatus is true,
        // the feature has an actionLabel and the holder has a listener; otherwise it is hidden but
        // still gets its text and click handler.
        tryItButton.setVisibility(plusStatus && actionLabel != null && featureHolder.featureActionListener != null ? 0 : 8);
        // Without an actionLabel the text falls back to feature_try_it_button, although the rule
        // above then keeps the button hidden.
        tryItButton.setText(actionLabel != null ? actionLabel.intValue() : R.string.feature_try_it_button);
        // The handler captures this holder and the feature bound now; each later bind replaces it.
        tryItButton.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(11, featureHolder, feature));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        // The row root is built from the item_plus_feature layout for parent and is cast to
        // ConstraintLayout when the binding is made.
        View view = ViewSizeResolver$_CC.m(parent, R.layout.item_plus_feature, parent, false);
        // missingId is set to each ID just before that view is looked up, so a null lookup leaves
        // it naming the first missing child; for example, if ivImage is absent the lookups stop
        // there and the message ends with the resource name of R.id.ivImage.
        int missingId = R.id.button_tryIt;
        MaterialButton buttonTryIt = (MaterialButton) _Bitmaps.findChildViewById(view, R.id.button_tryIt);
        if (buttonTryIt != null) {
            missingId = R.id.group_promotionTitle;
            Group groupPromotionTitle = (Group) _Bitmaps.findChildViewById(view, R.id.group_promotionTitle);
            if (groupPromotionTitle != null) {
                missingId = R.id.ivAvatar;
                ImageView ivAvatar = (ImageView) _Bitmaps.findChildViewById(view, R.id.ivAvatar);
                if (ivAvatar != null) {
                    missingId = R.id.ivImage;
                    ImageView ivImage = (ImageView) _Bitmaps.findChildViewById(view, R.id.ivImage);
                    if (ivImage != null) {
                        missingId = R.id.iv_sparks;
                        ImageView ivSparks = (ImageView) _Bitmaps.findChildViewById(view, R.id.iv_sparks);
                        if (ivSparks != null) {
                            missingId = R.id.space_sparks;
                            Space spaceSparks = (Space) _Bitmaps.findChildViewById(view, R.id.space_sparks);
                            if (spaceSparks != null) {
                                missingId = R.id.tvDescription;
                                TextView tvDescription = (TextView) _Bitmaps.findChildViewById(view, R.id.tvDescription);
                                if (tvDescription != null) {
                                    missingId = R.id.tv_promotionTitle;
                                    TextView tvPromotionTitle = (TextView) _Bitmaps.findChildViewById(view, R.id.tv_promotionTitle);
                                    if (tvPromotionTitle != null) {
                                        missingId = R.id.tvTitle;
                                        TextView tvTitle = (TextView) _Bitmaps.findChildViewById(view, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            missingId = R.id.tv_validUntil;
                                            TextView tvValidUntil = (TextView) _Bitmaps.findChildViewById(view, R.id.tv_validUntil);
                                            if (tvValidUntil != null) {
                                                // Reached only when all ten children were found; the
                                                // holder gets the new binding and the adapter's
                                                // listener.
                                                return new PlusFeaturesHorizontalAdapter$FeatureViewHolder(new FragmentGuideBinding((ConstraintLayout) view, buttonTryIt, groupPromotionTitle, ivAvatar, ivImage, ivSparks, spaceSparks, tvDescription, tvPromotionTitle, tvTitle, tvValidUntil), this.featureActionListener);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls out of the nested checks to here, so a layout without one of these
        // views fails while rows are created rather than later while binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void submitData(List features, boolean plusStatus) {
        // A null list is rejected before any field changes, so the adapter keeps its previous
        // data.
        TuplesKt.checkNotNullParameter(features, "features");
        this.features = features;
        this.plusStatus = plusStatus;
        // Every row is rebound because no per-item difference is computed; this is also how a
        // plusStatus change reaches rows already shown.
        notifyDataSetChanged();
    }
}
