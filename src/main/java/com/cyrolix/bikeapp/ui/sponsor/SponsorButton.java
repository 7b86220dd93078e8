/*
 * Custom ConstraintLayout that inflates its own layout into itself, binds five child views and
 * sets a minimum size. It can also take its label from an XML attribute. The setters all go
 * through the binding field, which the constructor sets only after every child is found.
 */
package com.cyrolix.bikeapp.ui.sponsor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding;

import com.cyrolix.bikeapp.core.utils.ViewUtils;

public final class SponsorButton extends ConstraintLayout {
    public final Row1AvatarBinding binding;

    public SponsorButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // attachToRoot is true, so the inflated children become children of this view and
        // findChildViewById can search this view for them.
        LayoutInflater.from(context).inflate(R.layout.view_sponsor_button, this, true);
        // missingId is set before each lookup. If a lookup returns null, the nested checks fall
        // through to the throw with the id of the first missing child; for example, a missing text
        // view gives a message naming R.id.text.
        int missingId = R.id.end_chain;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.end_chain);
        if (imageView != null) {
            missingId = R.id.sponsor_view;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, R.id.sponsor_view);
            if (imageView2 != null) {
                missingId = R.id.start_chain;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(this, R.id.start_chain);
                if (imageView3 != null) {
                    missingId = R.id.text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.text);
                    if (textView != null) {
                        missingId = R.id.text_background;
                        View findChildViewById = ViewBindings.findChildViewById(this, R.id.text_background);
                        if (findChildViewById != null) {
                            // This is the only place the binding is built, so any constructor run
                            // that does not throw leaves binding set.
                            Row1AvatarBinding row1AvatarBinding = new Row1AvatarBinding(this, imageView, imageView2, imageView3, textView, findChildViewById, 13);
                            this.binding = row1AvatarBinding;
                            // 134 and 54 both go through ViewUtils.toPx with this context before
                            // becoming the minimum width and height.
                            setMinimumWidth(ViewUtils.toPx(134, context));
                            setMinimumHeight(ViewUtils.toPx(54, context));
                            if (attributeSet != null) {
                                // Reads index 0 of the SponsorButton styleable as a string and
                                // recycles the TypedArray before the value is used. An absent
                                // attribute gives null text.
                                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SponsorButton, 0, 0);
                                String string = obtainStyledAttributes.getString(0);
                                obtainStyledAttributes.recycle();
                                textView.setText(string);
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    public final void setImageDrawable(Drawable drawable) {
        ((ImageView) this.binding.heroRibbon).setImageDrawable(drawable);
    }

    public final void setImageResource(int resId) {
        ((ImageView) this.binding.heroRibbon).setImageResource(resId);
    }

    public final void setText(int resId) {
        ((TextView) this.binding.text).setText(resId);
    }
}
