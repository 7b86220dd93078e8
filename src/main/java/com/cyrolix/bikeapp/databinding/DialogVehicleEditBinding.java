/*
 * Gathers the views of a vehicle editing layout into sixteen public fields. Four constructors fill
 * the same sixteen fields from differently typed arguments, which is why several fields are
 * declared as View or Object rather than as a concrete widget. bind calls the second constructor
 * with every child found through findViewById on the root, so getRoot then returns that
 * CoordinatorLayout. None of those lookups is checked for null: a missing id leaves its field null
 * instead of throwing.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import com.cyrolix.bikeapp.R;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class DialogVehicleEditBinding implements ViewBinding {
    /**
     * Declared as LinearLayout, a superclass of AppBarLayout, so it accepts both the plain
     * LinearLayout of the first constructor and the AppBarLayout the other three pass.
     */
    public final LinearLayout appbar;
    public final View batteryInput;
    /**
     * Object because the constructors store unrelated types here: a LoadingErrorView, a
     * TextInputEditText, a PublicTrackUpvotesBinding or an ImageView. A binding is not a View, so
     * callers must check the type before casting.
     */
    public final Object brandInput;
    public final ConstraintLayout contentLayout;
    /**
     * A TextView field can also hold the MaterialButton of the second constructor, since
     * MaterialButton descends from TextView.
     */
    public final TextView delete;
    /**
     * Holds a TextView, a SwitchMaterial or a PublicTrackUpvotesBinding, depending on which
     * constructor was used.
     */
    public final Object electricSwitch;
    public final Object engineInput;
    public final View engineLayout;
    public final Object nicknameInput;
    public final TextView save;
    public final View torqueInput;
    public final View bikeTypeRecyclerView;
    public final View batteryLayout;
    public final View torqueLayout;
    public final View toolbar;
    /**
     * The ConstraintLayout passed to the first constructor (the same object as contentLayout) or
     * the CoordinatorLayout passed to the other three; getRoot returns it.
     */
    public final View rootView;

    /**
     * Uses one ConstraintLayout as both the root and contentLayout; every other argument goes to
     * the field of the same name, whatever its widget type.
     */
    public DialogVehicleEditBinding(ConstraintLayout contentLayout, LinearLayout appbar, HorizontalScrollView batteryInput, LoadingErrorView brandInput, TextView engineInput, TextView nicknameInput, TextView torqueInput, TextView batteryLayout, ImageView engineLayout, TextView torqueLayout, TextView bikeTypeRecyclerView, TextView delete, TextView save, TextView electricSwitch, View toolbar) {
        this.rootView = contentLayout;
        this.contentLayout = contentLayout;
        this.appbar = appbar;
        this.batteryInput = batteryInput;
        this.brandInput = brandInput;
        this.engineInput = engineInput;
        this.nicknameInput = nicknameInput;
        this.torqueInput = torqueInput;
        this.batteryLayout = batteryLayout;
        this.engineLayout = engineLayout;
        this.torqueLayout = torqueLayout;
        this.bikeTypeRecyclerView = bikeTypeRecyclerView;
        this.delete = delete;
        this.save = save;
        this.electricSwitch = electricSwitch;
        this.toolbar = toolbar;
    }

    /**
     * Each argument goes to the field of the same name; this is the constructor bind uses.
     */
    public DialogVehicleEditBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appbar, TextInputEditText batteryInput, TextInputLayout batteryLayout, RecyclerView bikeTypeRecyclerView, TextInputEditText brandInput, ConstraintLayout contentLayout, MaterialButton delete, SwitchMaterial electricSwitch, TextInputEditText engineInput, TextInputLayout engineLayout, TextInputEditText nicknameInput, MaterialButton save, Toolbar toolbar, TextInputEditText torqueInput, TextInputLayout torqueLayout) {
        this.rootView = coordinatorLayout;
        this.appbar = appbar;
        this.batteryInput = batteryInput;
        this.batteryLayout = batteryLayout;
        this.bikeTypeRecyclerView = bikeTypeRecyclerView;
        this.brandInput = brandInput;
        this.contentLayout = contentLayout;
        this.delete = delete;
        this.electricSwitch = electricSwitch;
        this.engineInput = engineInput;
        this.engineLayout = engineLayout;
        this.nicknameInput = nicknameInput;
        this.save = save;
        this.toolbar = toolbar;
        this.torqueInput = torqueInput;
        this.torqueLayout = torqueLayout;
    }

    /**
     * brandInput and electricSwitch receive PublicTrackUpvotesBinding objects and nicknameInput an
     * ItemImageBinding, not views, which is what needs the Object fields.
     */
    public DialogVehicleEditBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appbar, ConstraintLayout contentLayout, CoordinatorLayout batteryInput, PublicTrackUpvotesBinding brandInput, ImageView engineInput, ItemImageBinding nicknameInput, RecyclerView bikeTypeRecyclerView, RecyclerView torqueInput, View batteryLayout, SwipeRefreshLayout engineLayout, Toolbar toolbar, TextView torqueLayout, TextView delete, TextView save, PublicTrackUpvotesBinding electricSwitch) {
        this.rootView = coordinatorLayout;
        this.appbar = appbar;
        this.contentLayout = contentLayout;
        this.batteryInput = batteryInput;
        this.brandInput = brandInput;
        this.engineInput = engineInput;
        this.nicknameInput = nicknameInput;
        this.bikeTypeRecyclerView = bikeTypeRecyclerView;
        this.torqueInput = torqueInput;
        this.batteryLayout = batteryLayout;
        this.engineLayout = engineLayout;
        this.toolbar = toolbar;
        this.torqueLayout = torqueLayout;
        this.delete = delete;
        this.save = save;
        this.electricSwitch = electricSwitch;
    }

    /**
     * Same roots as the previous constructor, but brandInput takes an ImageView, engineInput an
     * ItemImageBinding and nicknameInput a RecyclerView.
     */
    public DialogVehicleEditBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appbar, ConstraintLayout contentLayout, CoordinatorLayout batteryInput, ImageView brandInput, ItemImageBinding engineInput, RecyclerView bikeTypeRecyclerView, RecyclerView nicknameInput, RecyclerView torqueInput, View batteryLayout, SwipeRefreshLayout engineLayout, Toolbar toolbar, TextView torqueLayout, TextView delete, TextView save, PublicTrackUpvotesBinding electricSwitch) {
        this.rootView = coordinatorLayout;
        this.appbar = appbar;
        this.contentLayout = contentLayout;
        this.batteryInput = batteryInput;
        this.brandInput = brandInput;
        this.engineInput = engineInput;
        this.bikeTypeRecyclerView = bikeTypeRecyclerView;
        this.nicknameInput = nicknameInput;
        this.torqueInput = torqueInput;
        this.batteryLayout = batteryLayout;
        this.engineLayout = engineLayout;
        this.toolbar = toolbar;
        this.torqueLayout = torqueLayout;
        this.delete = delete;
        this.save = save;
        this.electricSwitch = electricSwitch;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /** Binds dialog_vehicle_edit (the vehicle editor) through the constructor of its views. */
    public static DialogVehicleEditBinding bind(View root) {
        // Arguments must follow the second constructor's parameter order. The untyped findViewById
        // calls take their type from the parameter they fill, so swapping two of the same type
        // compiles and binds the wrong views, while a found view of a different type fails with
        // ClassCastException here. The root itself is cast to CoordinatorLayout.
        return new DialogVehicleEditBinding((CoordinatorLayout) root, (AppBarLayout) root.findViewById(R.id.appbar),
            (TextInputEditText) root.findViewById(R.id.battery_input), (TextInputLayout) root.findViewById(R.id.battery_layout),
            root.findViewById(R.id.bike_type_recycler_view), root.findViewById(R.id.brand_input),
            root.findViewById(R.id.content_layout), root.findViewById(R.id.delete),
            root.findViewById(R.id.electric_switch), root.findViewById(R.id.engine_input),
            root.findViewById(R.id.engine_layout), root.findViewById(R.id.nickname_input),
            root.findViewById(R.id.save), root.findViewById(R.id.toolbar),
            root.findViewById(R.id.torque_input), root.findViewById(R.id.torque_layout));
    }
}
