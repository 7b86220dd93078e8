/*
 * The ride edit sheet's photo list (declared nowhere; written from RideFeedbackDialogImageResult and
 * deleteImageOnMain): imagesList holds the ride's photo URLs, newest first, and images publishes it
 * to the sheet's ImageAddLibraryAdapter.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RideFeedbackViewModel : ViewModel() {
    val imagesList = ArrayList<String>()
    val images = MutableLiveData<List<String>>()
}

/** Takes [url] off the sheet's photo list (sent with the ride on save); true when it was there. */
fun deleteImageOnMain(dialog: RideFeedbackDialog, url: String): Boolean {
    val viewModel = dialog.viewModel
    val removed = viewModel.imagesList.remove(url)
    viewModel.images.value = viewModel.imagesList
    return removed
}

/** Forgets a finished or failed add, so the add tile starts a new one. */
fun resetImageAddState(dialog: RideFeedbackDialog) {
    dialog.addingPhotoContinuation = null
}
