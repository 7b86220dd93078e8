/*
 * Builds a full-width, focusable popup banner that shows a string resource. Clicking the banner
 * runs the caller's listener and then closes the popup. Also holds a fixed UTC date-time.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.databinding.PopupPlusBannerBinding
import java.time.ZoneOffset
import java.time.ZonedDateTime

object HeroUtils {
    fun createPlusDropdownBanner(
        context: Context,
        @StringRes res: Int,
        onClickListener: View.OnClickListener
    ): PopupWindow {
        // getText keeps any styled spans in the resource, which getString would drop.
        val plusText = context.getText(res)

        val binding = PopupPlusBannerBinding.inflate(LayoutInflater.from(context))
        val plusBannerView = binding.root

        val textView = binding.plusAdText
        textView.text = plusText

        // The fourth argument makes the popup focusable. The listener runs before dismiss, so it
        // runs while the popup is still shown.
        return PopupWindow(plusBannerView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            plusBannerView.setOnClickListener {
                onClickListener.onClick(it)
                dismiss()
            }
        }
    }

    /**
     * Built once when the object initializes, at zero offset, so it does not depend on the device
     * time zone.
     */
    val lifetimeCutoff = ZonedDateTime.of(
        2049, 12, 31, 0, 0, 0, 0,
        ZoneOffset.UTC
    )
}
