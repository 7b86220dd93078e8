/*
 * Supplies top app bar content for the phone-number flow as a lambda that Compose invokes with a
 * composer and a change mask. The title and navigation-icon slots are remembered composable
 * lambdas built from title, stringProvider and onNavigateBack, and both go into TopAppBar. classId
 * selects between two branches that differ only in their remembered-lambda keys and in the byte
 * tags given to the slot lambda factories.
 */
package com.firebase.ui.auth.ui.screens.phone

import androidx.compose.material3.AppBarKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import com.airbnb.lottie.L
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.configuration.theme.AuthUITheme
import com.firebase.ui.auth.ui.screens.email.`ResetPasswordUIKt$$ExternalSyntheticLambda4`
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda1`

class EnterPhoneNumberTopAppBar(
    private val title: String,
    private val stringProvider: DefaultAuthUIStringProvider,
    private val onNavigateBack: () -> Unit,
    // Selects which of the two top app bar variants is rendered.
    private val classId: Byte
) : (GapComposer, Int) -> Unit {
    override fun invoke(p1: GapComposer, p2: Int) {
        val composer = p1
        // Only 0 selects the first branch, and every other byte value, not just 1, falls through
        // to the else branch.
        when (this.classId) {
            0.toByte() -> {
                // The body runs unless the low two bits equal 2. For example, p2 = 2 allows a
                // skip, while p2 = 0 or p2 = 3 gives a value other than 2, so the body runs.
                if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    // Each branch uses its own fixed keys, so the slot lambdas of each variant are
                    // remembered separately in the composition.
                    val titleContent = Expect_jvmKt.rememberComposableLambda(
                        1956981452,
                        composer,
                        `ResetPasswordUIKt$$ExternalSyntheticLambda4`(this.title, this.stringProvider, 1.toByte())
                    )
                    val navigationIcon = Expect_jvmKt.rememberComposableLambda(
                        -1021220086,
                        composer,
                        `SignInUIKt$$ExternalSyntheticLambda1`(this.onNavigateBack, this.stringProvider, 8.toByte())
                    )
                    val theme = AuthUITheme.Default
                    // Only the title and navigation-icon slots and the colors are given
                    // explicitly, and the null and zero arguments are left to TopAppBar's own
                    // handling.
                    AppBarKt.TopAppBar_GHTll3U(
                        titleContent, null, navigationIcon, null, 0.0f, null,
                        L.getTopAppBarColors(composer), composer, 390, 186
                    )
                } else {
                    // When skipped, the bar emitted earlier is kept as it was.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch mirrors the first, so a layout change made to one branch needs the
                // same change in the other to keep both variants alike.
                if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val titleContent = Expect_jvmKt.rememberComposableLambda(
                        737410819,
                        composer,
                        `ResetPasswordUIKt$$ExternalSyntheticLambda4`(this.title, this.stringProvider, 2.toByte())
                    )
                    val navigationIcon = Expect_jvmKt.rememberComposableLambda(
                        -2101237243,
                        composer,
                        `SignInUIKt$$ExternalSyntheticLambda1`(this.onNavigateBack, this.stringProvider, 9.toByte())
                    )
                    val theme = AuthUITheme.Default
                    AppBarKt.TopAppBar_GHTll3U(
                        titleContent, null, navigationIcon, null, 0.0f, null,
                        L.getTopAppBarColors(composer), composer, 390, 186
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
