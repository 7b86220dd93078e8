/*
 * Click listener that runs a stored UserFragment callback when a view is tapped; the classId byte
 * chooses a branch, and both branches call invoke the same way.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import android.view.View;

public final class HeaderViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final byte $r8$classId;
    public final UserFragment$$ExternalSyntheticLambda0 f$0;

    public HeaderViewHolder$$ExternalSyntheticLambda0(UserFragment$$ExternalSyntheticLambda0 callback, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.$r8$classId;
        UserFragment$$ExternalSyntheticLambda0 callback = this.f$0;
        // Any classId value, 0 or otherwise, ends in a single callback.invoke() call.
        switch (b) {
            case 0:
                callback.invoke();
                return;
            default:
                callback.invoke();
                return;
        }
    }
}
