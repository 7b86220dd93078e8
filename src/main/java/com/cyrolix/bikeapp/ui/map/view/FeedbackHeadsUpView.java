/*
 * Defines a voting panel that inflates its layout into itself, keeps the up and down vote buttons
 * as fields, and starts hidden. Callers attach click handlers through the two setter methods and
 * must change the visibility themselves to show the panel. Both constructors run the same steps,
 * so a panel built in code and one inflated from XML end up in the same state.
 */
package com.cyrolix.bikeapp.ui.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrolix.bikeapp.R;

public final class FeedbackHeadsUpView extends CoordinatorLayout {
    public final FloatingActionButton voteDown;
    public final FloatingActionButton voteUp;

    public FeedbackHeadsUpView(Context context) {
        super(context);
        // Passing this with attachToRoot true adds the layout's views as children of this panel,
        // and the returned root is the panel itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ttf_voting_panel, this, true);
        View iconView = root.findViewById(R.id.ttf_icon);
        // The getClass call serves as a null check: if the id is missing from the layout, the
        // constructor throws NullPointerException here instead of storing a null view.
        iconView.getClass();
        ImageView icon = (ImageView) iconView;
        View nameView = root.findViewById(R.id.ttf_name);
        nameView.getClass();
        TextView name = (TextView) nameView;
        View descriptionView = root.findViewById(R.id.ttf_description);
        descriptionView.getClass();
        TextView description = (TextView) descriptionView;
        View thumbUpView = root.findViewById(R.id.ttf_thumb_up);
        thumbUpView.getClass();
        // The cast throws ClassCastException if the view with this id in the layout is not a
        // FloatingActionButton.
        this.voteUp = (FloatingActionButton) thumbUpView;
        View thumbDownView = root.findViewById(R.id.ttf_thumb_down);
        thumbDownView.getClass();
        this.voteDown = (FloatingActionButton) thumbDownView;
        // The panel is invisible and takes no layout space until some caller changes its
        // visibility.
        setVisibility(View.GONE);
    }

    private final void setVotesEnables(boolean enabled) {
        this.voteUp.setEnabled(enabled);
        this.voteDown.setEnabled(enabled);
    }

    /**
     * A view holds one click listener, so each call replaces the previous handler; passing null
     * removes it.
     */
    public final void setOnDownvoteClickListener(View.OnClickListener onClickListener) {
        this.voteDown.setOnClickListener(onClickListener);
    }

    public final void setOnUpvoteClickListener(View.OnClickListener onClickListener) {
        this.voteUp.setOnClickListener(onClickListener);
    }

    /**
     * This is the constructor used when the panel is declared in an XML layout; it repeats every
     * step of the other constructor so voteUp and voteDown are always assigned.
     */
    public FeedbackHeadsUpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ttf_voting_panel, this, true);
        View iconView = root.findViewById(R.id.ttf_icon);
        iconView.getClass();
        ImageView icon = (ImageView) iconView;
        View nameView = root.findViewById(R.id.ttf_name);
        nameView.getClass();
        TextView name = (TextView) nameView;
        View descriptionView = root.findViewById(R.id.ttf_description);
        descriptionView.getClass();
        TextView description = (TextView) descriptionView;
        View thumbUpView = root.findViewById(R.id.ttf_thumb_up);
        thumbUpView.getClass();
        this.voteUp = (FloatingActionButton) thumbUpView;
        View thumbDownView = root.findViewById(R.id.ttf_thumb_down);
        thumbDownView.getClass();
        this.voteDown = (FloatingActionButton) thumbDownView;
        setVisibility(View.GONE);
    }
}
