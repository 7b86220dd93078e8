/*
 * Reading the lazy owner on each call resolves a ViewModelStoreOwner, and classId picks whether
 * that owner's viewModelStore or its default creation extras is returned.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class SurveyFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<*>,
    private val classId: Int,
) : Lambda<Any?>(0), () -> Any? {

    // Even-style ids produce the owner's view model store, the others its creation extras
    override fun invoke(): Any? {
        val lazy = this.ownerDelegate
        return when (this.classId) {
            0, 1, 3, 6, 8 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val owner = lazy.value as ViewModelStoreOwner
                val factory = owner as? HasDefaultViewModelProviderFactory
                // For ids such as 2, an owner without HasDefaultViewModelProviderFactory yields
                // CreationExtras.Empty, so this branch never returns null.
                factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
