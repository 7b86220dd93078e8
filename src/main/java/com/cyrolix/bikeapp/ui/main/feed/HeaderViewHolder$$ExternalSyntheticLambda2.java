/*
 * Click listener that uses a stored Context and a classId byte to pick one of two actions on tap.
 * With 0 it shows an alert dialog explaining user levels; with any other value it starts the
 * activity from MainActivity's profile intent.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import android.content.Context;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.ui.main.MainActivity;
import com.cyrolix.bikeapp.ui.main.MainActivity$Companion;

public final class HeaderViewHolder$$ExternalSyntheticLambda2 implements View.OnClickListener {
    public final byte $r8$classId;
    public final Context f$0;

    public HeaderViewHolder$$ExternalSyntheticLambda2(Context context, byte classId) {
        this.$r8$classId = classId;
        this.f$0 = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.$r8$classId;
        Context context = this.f$0;
        switch (b) {
            // The dialog has a message and an OK button with no handler, so tapping OK only closes
            // it.
            case 0:
                context.getClass();
                new MaterialAlertDialogBuilder(context, 0).setMessage(R.string.user_level_info).setPositiveButton(R.string.ok, null).show();
                return;
            // The intent is built with the flag set to true and started from the stored context.
            default:
                MainActivity.Companion_4.getClass();
                context.startActivity(MainActivity$Companion.buildProfileIntent(context, true));
                return;
        }
    }
}
