/*
 * Feeds a RecyclerView a row of icons: an alert icon first when tooShort is set, then an
 * accent-tinted cloud-off icon when deviceOnly is set, then one remotely loaded image per
 * GamePoint in points. getItemCount and onBindViewHolder lay out positions the same way, so the
 * two flags and the list must agree between a count and the binds that follow it. Point images are
 * fetched asynchronously through Coil's singleton loader straight into each row's ImageView.
 */
package com.cyrolix.bikeapp.ui.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.backend.GamePoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class RideStatusIconsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public boolean deviceOnly;
    public final Object lock;
    public final ArrayList points = new ArrayList();
    public boolean tooShort;

    public RideStatusIconsAdapter(Context context) {
        // Stores the application context rather than the one passed in, so the adapter does not
        // retain a screen's context; it is only used to resolve the accent color.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        this.context = applicationContext;
        this.lock = new Object();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        int size = this.points.size();
        // Each set flag adds one leading slot; for example, 3 points with both flags set gives 5
        // items.
        if (this.tooShort) {
            size++;
        }
        return this.deviceOnly ? size + 1 : size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageView imageView = ((RideStatusIconsAdapter$ViewHolder) viewHolder).iconView;
        // Positions are consumed front to back: with both flags set, 0 is the alert, 1 is the
        // cloud-off icon, and 2 becomes points index 0 after two decrements.
        if (this.tooShort) {
            if (i == 0) {
                // Clears the tint because a recycled view may still carry the accent tint from the
                // cloud-off slot.
                imageView.setImageTintList(null);
                imageView.setImageResource(R.drawable.alert_circle_outline_24);
                return;
            }
            i--;
        }
        if (this.deviceOnly) {
            if (i == 0) {
                imageView.setImageResource(R.drawable.cloud_off_outline_24);
                imageView.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.accent)));
                return;
            }
            i--;
        }
        Object[] formatArgs = new Object[2];
        formatArgs[0] = "https://bikeapp.example/img/disciplines/";
        // The GamePoint's first component serves as the image file name.
        String name = ((GamePoint) this.points.get(i)).component1();
        formatArgs[1] = name;
        // Clears the tint for the same reason, so remote images show their own colors.
        imageView.setImageTintList(null);
        name.getClass();
        // Joins the fixed base path, the name and ".png"; a name such as "sprint" gives the base
        // path followed by "sprint.png".
        Uri uri = Uri.parse(String.format("%s%s.png", Arrays.copyOf(formatArgs, 2)));
        uri.getClass();
        ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(uri);
        // Binds the request to this view so the loaded image is set on it when the enqueued
        // request completes.
        ImageRequests_androidKt.target(builder, imageView);
        imageLoader.enqueue(builder.build());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes attachToRoot false because RecyclerView attaches rows itself; the layout's root
        // must be an ImageView for the ViewHolder cast to succeed.
        return new RideStatusIconsAdapter$ViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row_status_icon, viewGroup, false)));
    }
}
