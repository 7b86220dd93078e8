/*
 * A no-argument callback bound to one PromotionDialog that the promotion screens invoke to leave
 * the dialog through its NavController. classId does not change the outcome.
 */
package com.cyrolix.bikeapp.ui.promotion

import androidx.navigation.fragment.findNavController

// Every variant closes the dialog by navigating up
class DismissAction(
    val dialog: PromotionDialog,
    val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                dialog.findNavController().navigateUp()
            }
            1 -> {
                dialog.findNavController().navigateUp()
            }
            2 -> {
                dialog.findNavController().navigateUp()
            }
            else -> {
                dialog.findNavController().navigateUp()
            }
        }
    }
}
