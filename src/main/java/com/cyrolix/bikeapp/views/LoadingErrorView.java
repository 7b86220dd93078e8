/*
 * Inflates one of two layouts into itself and switches it between three states: nothing shown, a
 * loading indicator, or an error with an image and a message. The constructor reads styling
 * attributes once, applies them to both texts and the progress bar, and keeps references to the
 * inner views. After that, hide, showLoading and showError only toggle visibility and content, and
 * each also turns off click handling on the container.
 */
package com.cyrolix.bikeapp.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.R$styleable;

public final class LoadingErrorView extends LinearLayout {
    public static final LoadingErrorView$Companion Companion = new LoadingErrorView$Companion();
    public final LinearLayout errorLayout;
    public final ImageView errorImageView;
    public final TextView errorTextView;
    public final LinearLayout loadingLayout;
    public final TextView loadingTextView;

    public LoadingErrorView(Context context) {
        this(context, null);
    }

    public LoadingErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attributes are read by index in the LoadingErrorView styleable: 0 is the text size, 1
        // the text color, 2 the layout style and 3 the progress tint.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.LoadingErrorView, 0, 0);
        int layout = R.layout.view_loading_error;
        int style = obtainStyledAttributes.getInt(2, 0);
        int color = obtainStyledAttributes.getColor(1, context.getColor(R.color.primaryText));
        // -1 marks an unset size, and only a value of 0 or more is applied below.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(3);
        if (colorStateList == null) {
            colorStateList = context.getColorStateList(R.color.progressBarDark);
        }
        // The TypedArray is recycled before inflation, so every value needed later must already be
        // copied into locals by this point.
        obtainStyledAttributes.recycle();
        // Style 1 uses the inline variant of the layout
        if (style == 1) {
            layout = R.layout.view_loading_error_inline;
        }
        // attachToRoot is true, so the inflated children join this view and the findViewById calls
        // below can reach them; both layout variants must supply all six ids with matching view
        // types.
        LayoutInflater.from(context).inflate(layout, this, true);
        View errorLayoutView = findViewById(R.id.error_layout);
        this.errorLayout = (LinearLayout) errorLayoutView;
        View loadingLayoutView = findViewById(R.id.loading_layout);
        this.loadingLayout = (LinearLayout) loadingLayoutView;
        View errorImage = findViewById(R.id.error_image);
        this.errorImageView = (ImageView) errorImage;
        View errorText = findViewById(R.id.error_text);
        this.errorTextView = (TextView) errorText;
        View loadingText = findViewById(R.id.loading_text);
        this.loadingTextView = (TextView) loadingText;
        View loadingBar = findViewById(R.id.loading_bar);
        ProgressBar progressBar = (ProgressBar) loadingBar;
        this.errorTextView.setTextColor(color);
        this.loadingTextView.setTextColor(color);
        progressBar.setIndeterminateTintList(colorStateList);
        // Unit 0 is pixels, so the already-resolved size is applied unchanged; for example, a 28
        // px attribute sets both texts to 28 px.
        if (dimensionPixelSize >= 0) {
            float f = dimensionPixelSize;
            this.errorTextView.setTextSize(0, f);
            this.loadingTextView.setTextSize(0, f);
        }
    }

    public final void hide() {
        // setOnClickListener makes a view clickable even when given null, so setClickable(false)
        // has to come after it.
        setOnClickListener(null);
        setFocusable(false);
        setClickable(false);
        this.errorLayout.setVisibility(8);
        this.loadingLayout.setVisibility(8);
    }

    public final void showError(int imageRes, int textRes) {
        setOnClickListener(null);
        setFocusable(false);
        setClickable(false);
        this.errorImageView.setImageResource(imageRes);
        this.errorTextView.setText(textRes);
        this.loadingLayout.setVisibility(8);
        this.errorLayout.setVisibility(0);
    }

    public final void showLoading() {
        setOnClickListener(null);
        setFocusable(false);
        setClickable(false);
        // The loading message is cleared on every call, so text set earlier does not carry over.
        this.loadingTextView.setText((CharSequence) null);
        this.errorLayout.setVisibility(8);
        this.loadingLayout.setVisibility(0);
    }
}
