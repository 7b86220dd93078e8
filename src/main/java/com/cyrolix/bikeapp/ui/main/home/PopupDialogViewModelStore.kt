/*
 * Resolves the ViewModelStore of the owner that ownerProducer returns. The producer is called on
 * every invoke, so the owner is looked up only when a store is needed.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PopupDialogViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        val viewModelStore = ownerProducer().viewModelStore
        return viewModelStore
    }
}
