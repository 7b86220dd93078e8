/*
 * Gives the ViewModelStore of whatever owner the producer returns, calling the producer again on
 * each invoke.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RideFeedbackDialogStoreProvider2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
