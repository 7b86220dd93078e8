/*
 * Returns a value from a UserFragment chosen by classId: its arguments, its activity's
 * ViewModelStore or default creation extras, or, for any other id, the fragment itself.
 */
package com.cyrolix.bikeapp.ui.main.feed

import kotlin.jvm.functions.Function0

internal class NavArgsLambda(
    private val fragment: UserFragment,
    private val classId: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> {
                val arguments = fragment.arguments
                // Null arguments throw here rather than returning null.
                if (arguments == null) {
                    throw IllegalStateException("Fragment ".plus(fragment).plus(" has null arguments"))
                }
                arguments
            }

            1 -> fragment.requireActivity().viewModelStore
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
