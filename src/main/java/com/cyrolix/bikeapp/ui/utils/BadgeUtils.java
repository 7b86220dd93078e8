/*
 * Static helpers for game point badges. They inflate a points view with its discipline icon, build
 * icon addresses, decide which track labels earn points and clamp progress ratios.
 */
package com.cyrolix.bikeapp.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.GamePoint;
import com.cyrolix.bikeapp.core.data.enums.TrackLabel;

import java.util.Locale;

public class BadgeUtils {
    public static View createGamePointsView(Context context, ViewGroup container, GamePoint gamePoints) {
        // The view is inflated without attaching it to the container, so the caller must add it.
        // The value gets a plus sign: 15 is shown as +15.
        ViewGroup gamePointsView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_game_point, container, false);
        ((TextView) gamePointsView.findViewById(R.id.game_points_value)).setText(String.format(Locale.ROOT, "+%d", new Object[]{Integer.valueOf(gamePoints.getValue())}));
        ImageView disiplineImageView = (ImageView) gamePointsView.findViewById(R.id.discipline_icon);
        // The icon loads asynchronously with no callback, so the view is returned before the image
        // arrives.
        Picasso.with(context).load(getDisciplineImgUrl(gamePoints.getDisciplineId())).into(disiplineImageView, null);
        return gamePointsView;
    }

    public static String getDisciplineImgUrl(String disciplineId) {
        // The discipline id is appended to a fixed base with a .png suffix, with no escaping of
        // the id.
        return String.format("%s%s.png", new Object[]{"https://app.example/img/disciplines/", disciplineId});
    }

    public static boolean trackLabelWithoutGamepoints(TrackLabel trackLabel) {
        // Returns true for every label except walk, bike and shared bike, and also for null, since
        // equals on a constant with null is false.
        return (TrackLabel.WALK.equals(trackLabel) || TrackLabel.BIKE.equals(trackLabel) || TrackLabel.SHARED_BIKE.equals(trackLabel)) ? false : true;
    }

    public static float calculateProgress(int overallValue, int disciplineValue) {
        // Returns the ratio clamped to 0..1: 30 of 40 gives 0.75, and 50 of 40 gives 1. A zero
        // disciplineValue with a positive overall clamps to 1. With zero overall, 0/0 gives NaN,
        // which passes both checks and is returned.
        float progress = ((float) overallValue) / ((float) disciplineValue);
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        if (progress < 0.0f) {
            return 0.0f;
        }
        return progress;
    }

    public static boolean trackTooShortForGamepoints(double distance) {
        // Only values strictly under 1000 count as too short. 999.9 is too short, while 1000 is
        // not.
        return distance < 1000.0d;
    }
}
