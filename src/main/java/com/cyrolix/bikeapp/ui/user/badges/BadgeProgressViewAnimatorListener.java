/*
 * Scales each animation frame's value by a fixed target and sets the result as the progress of one
 * BadgeProgressView.
 */
package com.cyrolix.bikeapp.ui.user.badges;

import android.animation.ValueAnimator;

public final class BadgeProgressViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BadgeProgressView $view;
    public final float targetProgress;

    public BadgeProgressViewAnimatorListener(BadgeProgressView view, float targetProgress) {
        this.$view = view;
        this.targetProgress = targetProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object val = animator.getAnimatedValue();
        // The animated value is cast to Float, so the animator must produce floats. A value
        // running from 0 to 1 with a target of 80 sets the progress from 0 to 80.
        float animatedValue = this.targetProgress * ((Float) val).floatValue();
        this.$view.setProgress(animatedValue, false);
    }
}
