/*
 * Resolves the store lazily by asking the producer for its owner on each invoke, then reading that
 * owner's viewModelStore.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RideFeedbackDialogStoreProvider6(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
