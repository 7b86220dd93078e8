/*
 * Lets the user file a feedback report about the place held by the activity-scoped
 * SelectedPlaceViewModel. The user picks a category, then a subcategory from the second list, and
 * the category id decides whether the name field or the validity-date field is shown; card payment
 * is a three-state toggle. Submit takes the place out of the shared view model and starts the
 * report in the view lifecycle scope, and the feedbackResult observer swaps the button for
 * progress and closes the form. onAttach must set the factory before either lazy view model
 * delegate is first read, which first happens in onCreate.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.databinding.FragmentFeedbackReportBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import dev.chrisbanes.insetter.applyInsetter
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedbackReportFragment : Fragment() {

    /**
     * Assigned in onCreateView and never cleared, so it is usable only from onCreateView onward.
     */
    lateinit var binding: FragmentFeedbackReportBinding
    lateinit var categoryAdapter: FeedbackCategoryAdapter
    lateinit var subcategoryAdapter: FeedbackCategoryAdapter
    val feedbackViewModel: FeedbackViewModel by viewModels { factory }
    /**
     * Activity-scoped, so the selected place and its state are shared with the screens around this
     * fragment.
     */
    private val selectedPlaceViewModel: SelectedPlaceViewModel by activityViewModels { factory }
    /**
     * Holds the delayed close started on SAVED, so that a later UPLOADED or ERROR result can
     * cancel it before the form closes a second time.
     */
    var finishJob: Job? = null

    /**
     * Set in onAttach; the viewModels and activityViewModels delegates read it lazily, so touching
     * either view model before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory

    companion object {
        @JvmStatic
        fun setState(view: TextView, state: Boolean) {
            // Draws one payment label as chosen (stroked box, primary text) or unchosen
            // (transparent, secondary text).
            if (state) {
                view.setBackgroundResource(R.drawable.box_stroke)
                view.setTextColor(view.context.getColor(R.color.primaryText))
            } else {
                view.setBackgroundResource(R.drawable.transparent)
                view.setTextColor(view.context.getColor(R.color.secondaryText))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val app = requireActivity().application
        factory = (app as BikeApp).component.viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks the clicked item up by id in the view model's categories, then clears the
        // subcategory and validity date chosen under the previous category.
        categoryAdapter = FeedbackCategoryAdapter({
            feedbackViewModel.selectedCategory.value =
                feedbackViewModel.categories.find { c -> c.id == it.id }
            feedbackViewModel.selectedSubcategory = null
            feedbackViewModel.validUntil = null
        }, true)
        // Searches only the current category's subcategories, so with no category selected or no
        // id match the subcategory becomes null and submit is disabled.
        subcategoryAdapter = FeedbackCategoryAdapter({
            feedbackViewModel.selectedSubcategory =
                feedbackViewModel.selectedCategory.value?.subcategories?.find { c -> c.id == it.id }
            feedbackViewModel.submitEnabled.value = feedbackViewModel.selectedSubcategory != null
        }, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentFeedbackReportBinding.inflate(
        inflater,
        container,
        false
    ).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads for both the navigation bar and the keyboard so the form's controls are not hidden
        // when typing.
        binding.mainLayout.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
            type(ime = true) {
                padding()
            }
        }

        binding.recyclerCategories.adapter = categoryAdapter
        (binding.recyclerSubcategories as RecyclerView).adapter = subcategoryAdapter

        binding.closeButton.setOnClickListener {
            selectedPlaceViewModel.moveStateUp()
        }
        binding.etValidity.setOnClickListener {
            val builder = MaterialDatePicker.Builder.datePicker()
            // DateValidatorPointForward.now() allows only today and later dates.
            builder.setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.now())
                    .build()
            )
            builder.setTitleText(R.string.feedback_valid_until)
            val datePicker = builder.build()
            datePicker.addOnPositiveButtonClickListener {
                // MaterialDatePicker returns the chosen day as milliseconds at 00:00 UTC;
                // formatting in UTC keeps the shown date equal to the picked one, whereas in a
                // UTC-5 zone the same instant would print as the previous day.
                val instant = Instant.fromEpochMilliseconds(it)
                // Style 1 is DateFormat.LONG, a long date in the device locale.
                val dateTimeFormat =
                    DateFormat.getDateInstance(1, Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                (binding.etValidity as TextView).setText(dateTimeFormat)
                feedbackViewModel.validUntil = instant
            }
            datePicker.show(parentFragmentManager, datePicker.toString())
        }
        // Cycles between true and null: null or false becomes true, true becomes null. postValue
        // delivers the change to observers on a later main-thread pass, not at once.
        binding.tvAcceptsCardPositive.setOnClickListener {
            feedbackViewModel._acceptsCardPayment.postValue(
                if (feedbackViewModel._acceptsCardPayment.value != true) true else null
            )
        }
        // Mirror of the positive toggle: null or true becomes false, false becomes null.
        binding.tvAcceptsCardNegative.setOnClickListener {
            feedbackViewModel._acceptsCardPayment.postValue(
                if (feedbackViewModel._acceptsCardPayment.value != false) false else null
            )
        }
        binding.buttonSubmit.setOnClickListener { view ->
            selectedPlaceViewModel.consumePlace()?.let {
                if (it is Place) {
                    // Bound to the view lifecycle, so leaving the view cancels a report still in
                    // progress.
                    viewLifecycleOwner.lifecycleScope.launch {
                        feedbackViewModel.reportFeedback(it, view as Button)
                    }
                }
            }
            SoftwareKeyboardControllerCompat(view).hide()
        }

        // Runs on every emission, including the current value delivered when the view is
        // re-created, so a form with a chosen category reopens at the subcategory step.
        feedbackViewModel.selectedCategory.observe(viewLifecycleOwner) {
            (binding.groupCategory as View).visibility = View.GONE
            binding.groupSubcategory.visibility = View.VISIBLE
            // Ids other than these three leave the name, validity and payment views as they were.
            when (it?.id) {
                "warnings" -> {
                    binding.tilName.visibility = View.GONE
                    binding.tilValidity.visibility = View.VISIBLE
                    binding.groupPayment.visibility = View.GONE
                }

                "infrastructure", "pois" -> {
                    binding.tilName.visibility = View.VISIBLE
                    binding.tilValidity.visibility = View.GONE
                    binding.groupPayment.visibility = View.GONE
                }
            }
            // A null category empties the subcategory list.
            subcategoryAdapter.submitList(it?.subcategories ?: listOf())
        }
        feedbackViewModel.acceptsCardPayment.observe(viewLifecycleOwner) {
            setState(binding.tvAcceptsCardPositive, it == true)
            setState(binding.tvAcceptsCardNegative, it == false)
        }

        val categories = feedbackViewModel.categories
        // For example, two categories set spanCount to 2, so each fills half of the row.
        if (categories.size < 3) // full width when not enough items
            (binding.recyclerCategories.layoutManager as? GridLayoutManager)?.spanCount =
                categories.size
        categoryAdapter.submitList(categories)

        selectedPlaceViewModel.selectedPlace.observe(viewLifecycleOwner) {
            // Only a Success carrying a Place fills the header; other states keep the previous
            // titles.
            if (it is Success) {
                val data = it.data
                if (data is Place) {
                    binding.placeTitle.text = data.firstLabel
                    binding.placeSubtitle.text = data.secondLabel
                }
            }
        }
        feedbackViewModel.submitEnabled.observe(viewLifecycleOwner) {
            binding.buttonSubmit.isEnabled = it
        }
        // The root view is passed along as the context for the result toasts.
        feedbackViewModel.feedbackResult.observe(viewLifecycleOwner) { showFeedbackResult(it, view) }
    }

    /**
     * A saved report (waiting for its upload) closes the form after a while, an uploaded one at
     * once; while it uploads, the progress shows instead of the submit button.
     */
    private fun showFeedbackResult(result: FeedbackViewModel.FeedbackResult, root: View) {
        when (result) {
            FeedbackViewModel.FeedbackResult.SAVED -> {
                binding.buttonSubmit.visibility = View.GONE
                binding.pbLoading.visibility = View.VISIBLE
                // Launched in the view lifecycle scope, so destroying the view also stops the
                // pending close.
                finishJob = viewLifecycleOwner.lifecycleScope.launch { navigateBackWithDelay(root) }
            }
            FeedbackViewModel.FeedbackResult.UPLOADED -> {
                finishJob?.cancel()
                binding.buttonSubmit.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                Toast.makeText(root.context, R.string.object_uploaded, Toast.LENGTH_LONG).show()
                selectedPlaceViewModel.moveStateUp()
            }
            FeedbackViewModel.FeedbackResult.LOADING -> {
                binding.buttonSubmit.visibility = View.INVISIBLE
                binding.pbLoading.visibility = View.VISIBLE
            }
            FeedbackViewModel.FeedbackResult.ERROR -> {
                finishJob?.cancel()
                binding.buttonSubmit.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                Toast.makeText(root.context, R.string.error_general, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Waits 2.5 s, then confirms that the report is saved for upload and closes the form. */
    suspend fun navigateBackWithDelay(view: View) {
        // If finishJob is cancelled during this wait, the coroutine stops here and neither the
        // toast nor the close runs.
        delay(2500L)
        binding.buttonSubmit.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
        Toast.makeText(view.context, R.string.object_saved_for_upload, Toast.LENGTH_LONG).show()
        selectedPlaceViewModel.moveStateUp()
    }
}
