package com.cyrolix.bikeapp.ui.main.explore.actions

/**
 * Supplies the fragment's navigation arguments, the activity's view model store or creation extras,
 * or the fragment itself; [kind] selects which.
 */
class PlannerFragmentNavArgsSource(
    private val fragment: PlannerFragment,
    private val kind: Byte,
) : () -> Any {
    /**
     * Kinds above 2 all return the fragment itself.
     */
    override fun invoke(): Any = when (kind) {
        // Missing arguments throw IllegalStateException here rather than yielding null.
        0.toByte() -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        1.toByte() -> fragment.requireActivity().viewModelStore
        2.toByte() -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
