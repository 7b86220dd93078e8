/*
 * Semantics callback that sets the layout's measurer as the node's designInfoProvider property, so
 * anything reading that semantics node can reach the measurer.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class ChoiceRowsMultiChoiceRowInlinedConstraintLayoutClosure4(
    private val measurer: Measurer2,
    val variant: Int,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    public override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
