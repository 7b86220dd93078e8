/*
 * The photo rows' actions (Kotlin form, with suspend add and delete, as RideFeedbackDialogImageListener
 * implements them): the add tile and a row's delete button launch them in the adapter's scope.
 */
package com.cyrolix.bikeapp.ui.history

import android.view.View

interface ImageActionListener {
    suspend fun onAddImageClick(view: View): Boolean

    suspend fun onDeleteImageClick(view: View, url: String): Boolean

    fun onImageClick(view: View, url: String, isChecked: Boolean)
}
