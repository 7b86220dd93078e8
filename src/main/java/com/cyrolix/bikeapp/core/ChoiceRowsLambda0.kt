package com.cyrolix.bikeapp.core

class ChoiceRowsLambda0(
    private val function: (Boolean) -> Unit,
    private val flag: Boolean,
    // Every merged variant toggles the same way, so the id only tells them apart.
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        // Passes the negated current value, so each invocation requests the opposite state.
        function(!flag)
    }
}
