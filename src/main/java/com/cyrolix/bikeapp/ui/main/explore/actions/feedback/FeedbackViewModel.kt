package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.repository.LayersRepository
import kotlin.time.Instant

class FeedbackViewModel(
    application: Application,
    val cycleNowWork: CycleNowWork
) : AndroidViewModel(application) {

    enum class FeedbackResult {
        SAVED, UPLOADED, LOADING, ERROR
    }

    val selectedCategory = MutableLiveData<FeedbackItem?>()
    /**
     * Starts false, so submitting stays disabled until something sets it.
     */
    val submitEnabled = MutableLiveData(false)

    /**
     * Taken from the shared LayersRepository, so every instance of this model sees the same
     * category list.
     */
    val categories = LayersRepository.categoriesForFeedback

    var selectedSubcategory: FeedbackSubcategory? = null

    var validUntil: Instant? = null

    private val _acceptsCardPayment = MutableLiveData<Boolean?>()
    val acceptsCardPayment = _acceptsCardPayment
}
