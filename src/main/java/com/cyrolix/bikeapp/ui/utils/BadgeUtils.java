/*
 * Static helpers for game point badges. They inflate a points view with its discipline icon, build
 * icon addresses, decide which track labels earn points and clamp progress ratios.
 */
package com.cyrolix.bikeapp.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.ApiPoints;
import com.cyrolix.bikeapp.api.backend.GamePoint;
import com.cyrolix.bikeapp.core.data.enums.TrackLabel;

import java.util.Locale;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.Target;
import coil.transform.CircleCropTransformation;

import com.cyrolix.bikeapp.core.data.model.Badge;
import com.cyrolix.bikeapp.databinding.ItemUrlBinding;
import com.cyrolix.bikeapp.dbtasks.PngExporter;

import java.io.IOException;

import timber.log.Timber;

public class BadgeUtils {
    public static View createGamePointsView(Context context, ViewGroup container, GamePoint gamePoints) {
        // The view is inflated without attaching it to the container, so the caller must add it.
        // The value gets a plus sign: 15 is shown as +15.
        ViewGroup gamePointsView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_game_point, container, false);
        ((TextView) gamePointsView.findViewById(R.id.game_points_value)).setText(String.format(Locale.ROOT, "+%d", new Object[]{Integer.valueOf(gamePoints.getValue())}));
        ImageView disiplineImageView = (ImageView) gamePointsView.findViewById(R.id.discipline_icon);
        // The icon loads asynchronously with no callback, so the view is returned before the image
        // arrives.
        Picasso.get().load(getDisciplineImgUrl(gamePoints.getDisciplineId())).into(disiplineImageView, null);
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

    /**
     * Builds the badge layout off-screen, fills in the name and images, exports it as a PNG and
     * opens a share chooser; throws NullPointerException naming the first missing child view.
     */
    public static void shareBadge(Context context, Badge badge) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_badge_sharable, null, false);
        // Binds the sharable badge layout by hand; missingId tracks the first required child not found.
        int missingId = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar != null) {
            missingId = R.id.badge_frame;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.badge_frame) != null) {
                missingId = R.id.badge_layout;
                View badgeLayout = ViewBindings.findChildViewById(view, R.id.badge_layout);
                if (badgeLayout != null) {
                    ItemUrlBinding binding = ItemUrlBinding.bind(badgeLayout);
                    TextView badgeName = (TextView) ViewBindings.findChildViewById(view, R.id.badge_name);
                    if (badgeName != null) {
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.uc_logo) != null) {
                            LinearLayout root = (LinearLayout) view;
                            badgeName.setText(badge.getName());
                            // Render the badge to a PNG and offer it through the system share sheet,
                            // once the icon, level and avatar requests below have all finished.
                            int[] pending = {3};
                            Runnable export = () -> {
                                if (--pending[0] > 0) {
                                    return;
                                }
                                PngExporter exporter = new PngExporter(context);
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    Uri uri = exporter.exportView(root, "ucb");
                                    String title = context.getString(R.string.button_text_share);
                                    Timber.Forest.d("createSharePngChooser %s", uri.getPath());
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.SEND");
                                    intent.putExtra("android.intent.extra.STREAM", uri);
                                    intent.setType("image/png");
                                    // Flag 1 grants the receiving app read permission on the shared
                                    // URI.
                                    intent.addFlags(1);
                                    context.startActivity(Intent.createChooser(intent, title));
                                } catch (IOException e) {
                                    Timber.Forest.e(e);
                                }
                            };
                            // The «badge» include binds icon then level.
                            AppCompatImageView icon = (AppCompatImageView) binding.rootView;
                            // The view is never attached to a window, and Coil cancels a request into a
                            // detached view, so each image is set by its own target, in software so the
                            // export's canvas can draw it.
                            ImageLoader iconLoader = Coil.imageLoader(icon.getContext());
                            iconLoader.enqueue(new ImageRequest.Builder(icon.getContext()).data(badge.getLogoURL()).allowHardware(false).target(intoView(icon, export)).build());
                            AppCompatImageView level = (AppCompatImageView) binding.tvLink;
                            ImageLoader levelLoader = Coil.imageLoader(level.getContext());
                            levelLoader.enqueue(new ImageRequest.Builder(level.getContext()).data(badge.getGearURL()).allowHardware(false).target(intoView(level, export)).build());
                            // The avatar as ProfileExtensionsKt.loadAvatar loads it.
                            ImageLoader avatarLoader = Coil.imageLoader(avatar.getContext());
                            avatarLoader.enqueue(new ImageRequest.Builder(avatar.getContext()).data(ApiPoints.AVATARS_BASE_URL + badge.getUserId() + ".jpg").error(R.drawable.face_placeholder).transformations(new CircleCropTransformation()).allowHardware(false).target(intoView(avatar, export)).build());
                            return;
                        }
                        missingId = R.id.uc_logo;
                    } else {
                        missingId = R.id.badge_name;
                    }
                }
            }
        }
        // Reached only when a required child is missing; missingId names the first one the lookup
        // failed on.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Sets the loaded image (or the error image) on a view that is never attached, then runs done. */
    private static Target intoView(ImageView view, Runnable done) {
        return new Target() {
            @Override
            public void onSuccess(Drawable result) {
                view.setImageDrawable(result);
                done.run();
            }

            @Override
            public void onError(Drawable error) {
                view.setImageDrawable(error);
                done.run();
            }
        };
    }
}
