/*
 * Returns the creation extras for building a ViewModel, taken from an owner that is resolved only
 * when the extras are requested.
 */
package com.cyrolix.bikeapp.ui.main.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the owner's default creation extras; every classId variant behaves the same.
class PopupDialogSpecialInlinedViewModelsDefaultClosure4(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    private val classId: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value initializes the lazy owner on the first call, so the constructor never
        // touches it.
        val owner = ownerDelegate.value
        // An owner without a default factory gives CreationExtras.Empty instead of null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
