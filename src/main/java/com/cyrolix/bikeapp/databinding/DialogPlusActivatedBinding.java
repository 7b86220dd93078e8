/*
 * Binds the views of the plus-activated dialog layout. inflate creates the tree detached, adds it
 * to parent when asked and hands it to bind. bind looks up six required children by id and fails
 * on the first one missing. The private constructor only stores them, and the root is reached
 * through getRoot.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

/** View binding of layout/dialog_plus_activated.xml (the views PlusActivatedDialog reads). */
public final class DialogPlusActivatedBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton ibClose;
    public final Button buttonFunctions;
    public final Button buttonLogin;
    public final Button buttonRide;
    public final Group groupLoginReminder;
    public final TextView tvDescriptionFirst;

    private DialogPlusActivatedBinding(FrameLayout rootView, ImageButton ibClose, Button buttonFunctions,
            Button buttonLogin, Button buttonRide, Group groupLoginReminder, TextView tvDescriptionFirst) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.buttonFunctions = buttonFunctions;
        this.buttonLogin = buttonLogin;
        this.buttonRide = buttonRide;
        this.groupLoginReminder = groupLoginReminder;
        this.tvDescriptionFirst = tvDescriptionFirst;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogPlusActivatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_plus_activated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPlusActivatedBinding bind(View view) {
        // The order of this array fixes what views[0] to views[5] hold, and the casts below follow
        // it. Adding or moving an id means changing both in step.
        int[] ids = {R.id.ib_close, R.id.button_functions, R.id.button_login, R.id.button_ride,
                R.id.group_login_reminder, R.id.tv_description_first};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into its full resource name, so the message names
                // the first missing view in array order. For example, it names
                // tv_description_first only when the five ids before it were found.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogPlusActivatedBinding((FrameLayout) view, (ImageButton) views[0], (Button) views[1],
                (Button) views[2], (Button) views[3], (Group) views[4], (TextView) views[5]);
    }
}
