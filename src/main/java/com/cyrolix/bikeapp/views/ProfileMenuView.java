/*
 * Custom row that inflates a layout holding an icon and a name, fills them from XML attributes,
 * and lets callers change the text later through the stored binding. The constructor fails at once
 * if either child view is absent.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.TransactorKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.R$styleable;
import com.cyrolix.bikeapp.databinding.ChipTeamBinding;

public final class ProfileMenuView extends LinearLayout {
    public final ChipTeamBinding binding;

    public ProfileMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.ProfileMenuView, 0, 0);
        String string = obtainStyledAttributes.getString(1);
        // Attribute 1 supplies the name text and attribute 0 the icon, with bike_48 used when no
        // icon is given.
        int resourceId = obtainStyledAttributes.getResourceId(0, R.drawable.bike_48);
        obtainStyledAttributes.recycle();
        // The layout is inflated without attaching and then added explicitly, so the inflated root
        // becomes this view's single child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_profile_menu, this, false);
        addView(inflate);
        // missingId is advanced before each lookup so the exception below names the first id that
        // was not found; the icon is checked before the name.
        int missingId = R.id.profile_menu_icon;
        ImageView imageView = (ImageView) TransactorKt.findChildViewById(inflate, R.id.profile_menu_icon);
        if (imageView != null) {
            missingId = R.id.profile_menu_name;
            TextView textView = (TextView) TransactorKt.findChildViewById(inflate, R.id.profile_menu_name);
            if (textView != null) {
                LinearLayout layout = (LinearLayout) inflate;
                this.binding = new ChipTeamBinding(imageView, textView);
                textView.setText(string);
                imageView.setImageResource(resourceId);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void setText(int resId) {
        this.binding.rootView.setText(resId);
    }

    public final void setText(CharSequence charSequence) {
        this.binding.rootView.setText(charSequence);
    }
}
