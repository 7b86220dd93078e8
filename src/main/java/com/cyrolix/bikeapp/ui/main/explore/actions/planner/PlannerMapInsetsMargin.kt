/*
 * Applies window insets to a view as margin, passing Insetter two positional flags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object PlannerMapInsetsMargin : (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(dsl: InsetterApplyTypeDsl) {
        dsl.margin(false, true)
    }
}
