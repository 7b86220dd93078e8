/*
 * Builds a dropdown banner popup from a layout resource and holds a fixed UTC cutoff moment. The
 * banner method inflates the layout, checks each required child view in turn, and sets the text.
 * It then wraps the root in a focusable popup, whose click runs the caller's listener and then
 * closes the popup.
 */
package com.cyrolix.bikeapp.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.TransactorKt;

import com.cyrolix.bikeapp.R;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public abstract class HeroUtils {
    /**
     * A fixed moment at midnight, zero offset, built once when the class loads.
     */
    public static final ZonedDateTime lifetimeCutoff;

    static {
        final ZoneOffset utc = ZoneOffset.UTC;
        lifetimeCutoff = ZonedDateTime.of(2049, 12, 31, 0, 0, 0, 0, utc);
    }

    public static PopupWindow createPlusDropdownBanner(final Context context, final int textRes, final View.OnClickListener listener) {
        final CharSequence text = context.getText(textRes);
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_plus_banner, null, false);
        // missingId always names the next child to check, so the exception reports the first
        // absent view; for example, with plus_ad present but plus_ad_text absent, it names
        // plus_ad_text.
        int missingId = R.id.plus_ad;
        if ((ConstraintLayout) TransactorKt.findChildViewById(view, R.id.plus_ad) != null) {
            missingId = R.id.plus_ad_text;
            final TextView plusAdText = (TextView) TransactorKt.findChildViewById(view, R.id.plus_ad_text);
            if (plusAdText != null) {
                missingId = R.id.plus_icon;
                if ((ImageView) TransactorKt.findChildViewById(view, R.id.plus_icon) != null) {
                    missingId = R.id.up_arrow;
                    if ((ImageView) TransactorKt.findChildViewById(view, R.id.up_arrow) != null) {
                        // The layout root must be a LinearLayout, or this cast throws.
                        final LinearLayout root = (LinearLayout) view;
                        plusAdText.setText(text);
                        // full width, content height, focusable
                        final PopupWindow window = new PopupWindow(root, -1, -2, true);
                        // Kind 0 of the shared click listener runs the caller's listener, then
                        // dismisses this window.
                        root.setOnClickListener(new HeroUtilsClickListener(listener, window, (byte) 0));
                        return window;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
