/*
 * On each call, gets a value from the lazily obtained ViewModelStoreOwner: its ViewModelStore for
 * the listed classIds, otherwise its default CreationExtras.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class ViewModelOwnerLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId.toInt()) {
            0, 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 28 -> owner.value.viewModelStore
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
