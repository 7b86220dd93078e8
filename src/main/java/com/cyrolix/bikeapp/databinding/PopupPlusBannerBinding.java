/*
 * Binds the single text of the plus banner popup layout. inflate builds the tree with no parent
 * and passes it to bind. bind requires that text and fails with its resource name when it is
 * absent.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

/** View binding of layout/popup_plus_banner.xml (the banner text is all its caller sets). */
public final class PopupPlusBannerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView plusAdText;

    private PopupPlusBannerBinding(LinearLayout rootView, TextView plusAdText) {
        this.rootView = rootView;
        this.plusAdText = plusAdText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupPlusBannerBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // root's own layout attributes are not applied here.
        return bind(inflater.inflate(R.layout.popup_plus_banner, null, false));
    }

    public static PopupPlusBannerBinding bind(View view) {
        int id = R.id.plus_ad_text;
        TextView plusAdText = ViewBindings.findChildViewById(view, id);
        if (plusAdText != null) {
            return new PopupPlusBannerBinding((LinearLayout) view, plusAdText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
