/*
 * Turns an owner producer into a store producer; the cast throws if the owner is not a
 * ViewModelStoreOwner.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private fun viewModelStoreProducer(viewModelOwnerProducer: () -> Any): () -> ViewModelStore =
    { (viewModelOwnerProducer() as ViewModelStoreOwner).viewModelStore }
