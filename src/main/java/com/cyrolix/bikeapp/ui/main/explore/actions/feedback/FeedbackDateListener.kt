/*
 * Formats the picked date for display and stores the raw selection as the validity.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FeedbackDateListener(
    private val fragment: FeedbackReportFragment
) : MaterialPickerOnPositiveButtonClickListener<Long> {

    override fun onPositiveButtonClick(selection: Long?) {
        val dateFormatter = DateFormat.getDateInstance(
            DateFormat.LONG,
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The picker's selection is UTC epoch milliseconds. It is shown as a long, default-locale
        // date, while validUntil keeps the raw number.
        val date = dateFormatter.format(Date(selection!!))
        fragment.binding.etValidity.setText(date)
        fragment.feedbackViewModel.validUntil = selection
    }
}
