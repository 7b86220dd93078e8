/*
 * Stores promotion display arguments in a function object that a Compose composer can invoke. The
 * constructor captures the promotion type, timestamp, title, description, two callbacks and a
 * modifier. Each invoke forwards them, with the composer and newly computed changed flags, to one
 * of two screen composables chosen by the variant field.
 */
package com.cyrolix.bikeapp.ui.promotion

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil3.util.PromotionFullScreen
import coil3.util.PromotionPopupScreen
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import kotlin.time.Instant

// Renders the promotion as a popup when variant is 0, otherwise as a full screen.
class PromotionDialogComponentsLambda0(
    private val type: PromotionType,
    private val instant: Instant,
    private val title: String,
    private val description: String,
    private val onClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    /**
     * Each call re-renders using the values captured at construction, so repeated calls show the
     * same promotion.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any variant other than 0, including negative values, takes the full-screen branch.
        when (variant) {
            0 -> {
                // Computed on every call and passed after the composer as the screen's last
                // argument.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1)
                PromotionPopupScreen(
                    type,
                    instant,
                    title,
                    description,
                    onClick,
                    onDismiss,
                    modifier,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                val updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(1)
                // Gets the same arguments in the same order as the popup branch; only the
                // composable differs.
                PromotionFullScreen(
                    type,
                    instant,
                    title,
                    description,
                    onClick,
                    onDismiss,
                    modifier,
                    composer,
                    updateChangedFlags2
                )
            }
        }
    }
}
