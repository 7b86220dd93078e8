/*
 * Forwards a tapped link to engagement.handleLinkTap, along with the nudge's variant id and the
 * step index. Both values are read from components at the moment of the tap, not when the object
 * is built.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import com.amplitude.android.engagement.AmplitudeEngagementImpl

internal class NudgeLayoutComponentsHeaderClosure(
    private val engagement: AmplitudeEngagementImpl,
    private val components: NudgeLayoutComponents,
    private val classId: Int
) :
    Function1<String, Unit> {
    override operator fun invoke(link: String) {
        // Both branches make the identical call, so classId does not change what happens.
        when (classId) {
            0 -> {
                engagement.handleLinkTap(
                    components.nudge.variantId,
                    components.stepIndex,
                    link
                )
            }

            else -> {
                engagement.handleLinkTap(
                    components.nudge.variantId,
                    components.stepIndex,
                    link
                )
            }
        }
    }
}
