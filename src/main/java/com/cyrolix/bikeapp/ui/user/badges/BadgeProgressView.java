/*
 * Draws a horizontal progress bar: a thick rounded background track across the content width, with
 * a thinner gradient bar over its left part whose length is the track length times progress.
 * Colors and bar thickness are read once from styled attributes in the constructor. setProgress
 * either stores a value and schedules a redraw, or runs a 500 ms animator that feeds scaled values
 * back through the non-animated path. onDraw reads the stored value on each frame, and the value
 * is kept across state saves in a Bundle that wraps the parent's state.
 */
package com.cyrolix.bikeapp.ui.user.badges;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.os.BundleCompat;

import com.cyrolix.bikeapp.R;

public final class BadgeProgressView extends View {
    public static final int initialized = 0;
    private static final BadgeProgressView$Companion Companion = new BadgeProgressView$Companion();
    /**
     * Stroke thickness of the filled bar, and also the height requested when the parent gives an
     * at-most limit; it defaults to 4 pixels.
     */
    public final int barHeight;
    public final Paint progressPaint;
    public final int progressBackgroundColor;
    public final int progressColorLeft;
    public final int progressColorRight;
    /**
     * Fraction of the track to fill. It is stored unclamped, so only values from 0 to 1 keep the
     * bar inside the track.
     */
    public float progress;

    public BadgeProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.progressPaint = new Paint();
        this.progress = 0.0f;
        this.progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Attributes are read by their index in the BadgeProgressView styleable, and the array is
        // recycled only after all four values are copied into final fields.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BadgeProgressView, 0, 0);
        this.progressColorLeft = typedArrayObtainStyledAttributes.getColor(2, -16776961);
        this.progressColorRight = typedArrayObtainStyledAttributes.getColor(3, -16776961);
        this.progressBackgroundColor = typedArrayObtainStyledAttributes.getColor(0, -1);
        this.barHeight = typedArrayObtainStyledAttributes.getDimensionPixelOffset(1, 4);
        typedArrayObtainStyledAttributes.recycle();
    }

    public final void onDraw(Canvas canvas) {
        // Half the view height is both the vertical center line and the round-cap radius, which is
        // why the track is inset by it at each end.
        int height = getHeight() / 2;
        // Example: width 200, no padding and height 20 give a 180 px track; progress 0.5 yields
        // 90, so the bar ends at x 100.
        int progressWidth = (int) (((getWidth() - (getPaddingLeft() + getPaddingRight())) - getHeight()) * this.progress);
        int paddingLeft = getPaddingLeft() + height + progressWidth;
        // Full-height background track, then the gradient bar up to the current progress.
        this.progressPaint.setStrokeWidth(getHeight());
        this.progressPaint.setColor(this.progressBackgroundColor);
        // Clears the gradient that the previous frame left on the shared paint, so the track draws
        // in its plain color.
        this.progressPaint.setShader(null);
        canvas.drawLine(getPaddingLeft() + height, height, (getWidth() - getPaddingRight()) - height, height, this.progressPaint);
        // Skipped at zero so that a round cap does not paint a dot at the start of the track.
        if (progressWidth != 0) {
            this.progressPaint.setStrokeWidth(this.barHeight);
            // The gradient runs from x 0 to the bar end, so the two colors stretch over the filled
            // part as it grows.
            this.progressPaint.setShader(new LinearGradient(0.0f, 0.0f, paddingLeft, 0.0f, this.progressColorLeft, this.progressColorRight, Shader.TileMode.MIRROR));
            canvas.drawLine(getPaddingLeft() + height, height, paddingLeft, height, this.progressPaint);
        }
    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST: here the height is barHeight unless the limit
        // is smaller, while other modes take the spec size as is. Width always takes the spec
        // size.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE) {
            height = this.barHeight;
            if (height > size2) {
                height = size2;
            }
        } else {
            height = size2;
        }
        setMeasuredDimension(size, height);
    }

    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof Bundle)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        Bundle bundle = (Bundle) parcelable;
        // Goes through the animated setter, so a restored view refills from zero.
        setProgress(bundle.getFloat("progress"));
        Parcelable parcelable2 = BundleCompat.getParcelable(bundle, "superState", Parcelable.class);
        // When no parent state was stored, the Bundle itself is passed on to the parent.
        if (parcelable2 != null) {
            parcelable = parcelable2;
        }
        super.onRestoreInstanceState(parcelable);
    }

    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloat("progress", this.progress);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    public final void setProgress(float progress) {
        setProgress(progress, true);
    }

    public final void setProgress(float targetProgress, boolean animate) {
        if (animate) {
            // Animates a fraction from 0 to 1, and each update stores targetProgress times that
            // fraction; for example, target 0.8 at fraction 0.5 draws 0.4.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(500L);
            // Resets to empty first so that the fill always grows from zero, not from the previous
            // value.
            setProgress(0.0f, false);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(valueAnimator -> setProgress(targetProgress * ((Float) valueAnimator.getAnimatedValue()).floatValue(), false));
            if (!animator.isStarted()) {
                animator.start();
            }
            return;
        }
        this.progress = targetProgress;
        // postInvalidate may be called from any thread and schedules onDraw.
        postInvalidate();
    }
}
