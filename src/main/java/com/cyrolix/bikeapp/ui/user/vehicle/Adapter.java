/*
 * RecyclerView list adapter that serves two list kinds, vehicle rows and trip rows, chosen by
 * which constructor runs. The constructor fixes $r8$classId and stores two collaborators in
 * onSelected and onEdit, whose runtime types depend on that kind. onCreateViewHolder and
 * onBindViewHolder switch on the same id and cast the fields to match. Creation inflates a row
 * layout and checks each required child view. Binding fills the row from the item at the position
 * and wires its click handlers, with vehicle clicks going through
 * Holder$$ExternalSyntheticLambda0.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.room.TransactorKt;

import coil3.RealImageLoader;
import coil3.SingletonImageLoader;
import coil3.network.internal.UtilsKt;
import coil3.request.ImageRequest$Builder;
import coil3.request.ImageRequests_androidKt;

import com.facebook.login.LoginBehavior$EnumUnboxingLocalUtility;
import com.mapbox.maps.MapboxMap$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.data.model.TripOverview;
import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.databinding.TripItemBinding;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.user.trips.TripViewHolder;

import io.ktor.client.HttpClient$$ExternalSyntheticLambda0;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import tech.bralafen.navigation.android.utils.DistanceFormatter;
import tech.bralafen.navigation.android.utils.DistanceRounding;
import tech.bralafen.navigation.android.utils.ValueAndUnit;

public final class Adapter extends ListAdapter {
    // 0: vehicle list, 1: trip list
    public final byte $r8$classId;
    /**
     * Holds the DistanceFormatter in trip mode and the vehicle select listener in vehicle mode;
     * both bind methods cast it according to $r8$classId.
     */
    public final Object onSelected;
    /**
     * Holds the trip click handler in trip mode and the vehicle edit listener in vehicle mode.
     */
    public final Function1 onEdit;

    /**
     * Trip list constructor: the formatter renders trip lengths and distances, and the handler
     * runs when a trip row is tapped.
     */
    public Adapter(DistanceFormatter onSelected, HttpClient$$ExternalSyntheticLambda0 onEdit) {
        super(new BadgeAdapter$1((byte) 18));
        this.$r8$classId = 1;
        this.onSelected = onSelected;
        this.onEdit = onEdit;
    }

    /**
     * Vehicle list constructor: the first listener receives the tapped Vehicle, and the second
     * receives its id from the edit button.
     */
    public Adapter(VehicleListDialogFragment$$ExternalSyntheticLambda1 onSelected,
            VehicleListDialogFragment$$ExternalSyntheticLambda1 onEdit) {
        super(new BadgeAdapter$1((byte) 19));
        this.$r8$classId = 0;
        this.onSelected = onSelected;
        this.onEdit = onEdit;
    }

    /**
     * Dispatches on $r8$classId; the holder and both fields must match that mode, or the casts
     * throw ClassCastException.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int i) {
        int kind = this.$r8$classId;
        Function1 onEdit = this.onEdit;
        Object onSelected = this.onSelected;
        switch (kind) {
            case 0:
                Holder holder = (Holder) viewHolder;
                VehicleListDialogFragment$$ExternalSyntheticLambda1 selectListener = (VehicleListDialogFragment$$ExternalSyntheticLambda1) onSelected;
                VehicleListDialogFragment$$ExternalSyntheticLambda1 editListener = (VehicleListDialogFragment$$ExternalSyntheticLambda1) onEdit;
                Object item = getItem(i);
                Vehicle vehicle = (Vehicle) item;
                // Fills in the vehicle name, the type label (with any_bike passed as the fallback
                // resource) and the type icon through this binding's fields.
                TripItemBinding binding = holder.binding;
                ((TextView) binding.tripName).setText(vehicle.getName());
                ((TextView) binding.tripCharacteristic).setText(UtilsKt.getModeOfTransportName(vehicle.getType(), R.string.any_bike));
                ((ImageView) binding.tripPhoto).setImageResource(UtilsKt.getModeOfTransportIcon(vehicle.getType()));
                ConstraintLayout rootView = (ConstraintLayout) binding.rootView;
                // The row tap and the edit button get separate listeners with kinds 0 and 1, so
                // selecting passes the Vehicle while editing passes only its id.
                rootView.setOnClickListener(new Holder$$ExternalSyntheticLambda0(selectListener, vehicle, (byte) 0));
                ((ImageButton) binding.tripToStart).setOnClickListener(new Holder$$ExternalSyntheticLambda0(editListener, vehicle, (byte) 1));
                return;
            default:
                TripViewHolder tripViewHolder = (TripViewHolder) viewHolder;
                DistanceFormatter distanceFormatter = (DistanceFormatter) onSelected;
                HttpClient$$ExternalSyntheticLambda0 onTripClick = (HttpClient$$ExternalSyntheticLambda0) onEdit;
                Object item2 = getItem(i);
                TripOverview tripOverview = (TripOverview) item2;
                TripItemBinding tripItemBinding2 = tripViewHolder.binding;
                LinearLayout rootView2 = (LinearLayout) tripItemBinding2.rootView;
                Context context = rootView2.getContext();
                rootView2.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(onTripClick, tripOverview, (byte) 9));
                AppCompatImageView tripPhoto = (AppCompatImageView) tripItemBinding2.tripPhoto;
                // Only the first photo URL is shown. CollectionsKt.first throws
                // NoSuchElementException when photoUrls is empty, so every trip must carry at
                // least one URL.
                Object first = CollectionsKt.first(tripOverview.getPhotoUrls());
                // Coil's shared loader runs the request asynchronously and writes the result into
                // tripPhoto, which is set as the request target.
                RealImageLoader imageLoader = SingletonImageLoader.get(tripPhoto.getContext());
                ImageRequest$Builder builder = new ImageRequest$Builder(tripPhoto.getContext());
                builder.data = first;
                ImageRequests_androidKt.target(builder, tripPhoto);
                imageLoader.enqueue(builder.build());
                // The length is split into a value string and a unit string, which fill the
                // trip_name_distance format together with the trip name.
                ValueAndUnit distance = distanceFormatter.distance(tripOverview.getLengthInMeters(), DistanceRounding.TRIP_SCALE);
                String value = distance.value;
                String unit = distance.unit;
                TextView tripName = (TextView) tripItemBinding2.tripName;
                tripName.setText(context.getString(R.string.trip_name_distance, tripOverview.getName(), value, unit));
                // The distance to the trip's origin uses the same rounding and fills the
                // trip_to_start format.
                ValueAndUnit distance2 = distanceFormatter.distance(tripOverview.getDistanceToTripOriginInMeters(), DistanceRounding.TRIP_SCALE);
                ((TextView) tripItemBinding2.tripToStart).setText(context.getString(R.string.trip_to_start, distance2.value, distance2.unit));
                TextView tripCharacteristic = (TextView) tripItemBinding2.tripCharacteristic;
                // A characteristic of three characters or fewer hides the view (8 is View.GONE, 0
                // is View.VISIBLE). For example, an empty string or "abc" is hidden, while
                // "hilly", with five characters, is shown.
                tripCharacteristic.setVisibility(tripOverview.getCharacteristic().length() <= 3 ? 8 : 0);
                tripCharacteristic.setText(tripOverview.getCharacteristic());
                return;
        }
    }

    /**
     * Inflates the row layout for the current mode and resolves each required child by id. The
     * null checks are nested, so any missing child stops creation.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.$r8$classId) {
            case 0:
                View inflate = LoginBehavior$EnumUnboxingLocalUtility.m(viewGroup, R.layout.item_vehicle, viewGroup, false);
                // i2 is updated before each lookup, so when a check fails it still names the child
                // that was not found; if icon is missing, the message names the icon resource.
                int i2 = R.id.bike_type;
                TextView textView = (TextView) TransactorKt.findChildViewById(inflate, R.id.bike_type);
                if (textView != null) {
                    i2 = R.id.edit_button;
                    ImageButton imageButton = (ImageButton) TransactorKt.findChildViewById(inflate, R.id.edit_button);
                    if (imageButton != null) {
                        i2 = R.id.icon;
                        ImageView imageView = (ImageView) TransactorKt.findChildViewById(inflate, R.id.icon);
                        if (imageView != null) {
                            i2 = R.id.name;
                            TextView textView2 = (TextView) TransactorKt.findChildViewById(inflate, R.id.name);
                            if (textView2 != null) {
                                return new Holder(new TripItemBinding((ConstraintLayout) inflate, textView, imageButton, imageView, textView2));
                            }
                        }
                    }
                }
                // Passes a message naming the missing child's resource to the helper; no holder is
                // built on this path.
                MapboxMap$$ExternalSyntheticLambda0.m$1("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                return null;
            default:
                // Trip rows use trip_item with a LinearLayout root and check the characteristic,
                // name, photo and to-start views in that order, with i3 tracking the id being
                // looked up.
                View inflate2 = LoginBehavior$EnumUnboxingLocalUtility.m(viewGroup, R.layout.trip_item, viewGroup, false);
                int i3 = R.id.trip_characteristic;
                TextView textView3 = (TextView) TransactorKt.findChildViewById(inflate2, R.id.trip_characteristic);
                if (textView3 != null) {
                    i3 = R.id.trip_name;
                    TextView textView4 = (TextView) TransactorKt.findChildViewById(inflate2, R.id.trip_name);
                    if (textView4 != null) {
                        i3 = R.id.trip_photo;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) TransactorKt.findChildViewById(inflate2, R.id.trip_photo);
                        if (appCompatImageView != null) {
                            i3 = R.id.trip_to_start;
                            TextView textView5 = (TextView) TransactorKt.findChildViewById(inflate2, R.id.trip_to_start);
                            if (textView5 != null) {
                                return new TripViewHolder(new TripItemBinding((LinearLayout) inflate2, textView3, textView4, appCompatImageView, textView5));
                            }
                        }
                    }
                }
                MapboxMap$$ExternalSyntheticLambda0.m$1("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
                return null;
        }
    }
}
