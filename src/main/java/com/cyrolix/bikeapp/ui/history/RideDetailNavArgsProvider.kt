package com.cyrolix.bikeapp.ui.history

// Lazy providers for the fragment's arguments and its activity's view-model pieces; classId selects which one.
class RideDetailNavArgsProvider(
    private val fragment: RideDetailFragment,
    private val classId: Byte,
) : () -> Any? {

    /**
     * Builds nothing itself; it reads from the fragment on every call, so values reflect the
     * fragment's current state.
     */
    override fun invoke(): Any? {
        val fragment = this.fragment
        return when (classId.toInt()) {
            // Fails when the fragment was created without an arguments bundle.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            // Ids 1, 4 and 6 all give the activity's store, 2, 5 and any other unlisted id give
            // its creation extras, and 3 gives its factory; each calls requireActivity, so the
            // fragment must be attached.
            1 -> fragment.requireActivity().viewModelStore
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            4 -> fragment.requireActivity().viewModelStore
            5 -> fragment.requireActivity().defaultViewModelCreationExtras
            6 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
