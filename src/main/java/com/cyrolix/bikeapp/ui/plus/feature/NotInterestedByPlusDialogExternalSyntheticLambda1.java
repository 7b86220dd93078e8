/*
 * Click listener that passes the clicked view on to a shared action.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import android.view.View;

import com.cyrolix.bikeapp.ui.main.MainActivityExternalSyntheticLambda1;

/** Forwards a click to the shared action. */
public final class NotInterestedByPlusDialogExternalSyntheticLambda1 implements View.OnClickListener {
    public final byte kind;
    public final MainActivityExternalSyntheticLambda1 action;

    public NotInterestedByPlusDialogExternalSyntheticLambda1(MainActivityExternalSyntheticLambda1 action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both cases call the same action, so kind only tells apart the instances made with 0 and
        // 1, and any other value behaves the same way.
        switch (kind) {
            case 0:
                {
                    action.invoke(view);
                    return;
                }
            default:
                {
                    action.invoke(view);
                    return;
                }
        }
    }
}
