package com.amplitude.android.engagement.ui.formfactors

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSCallFunction

/**
 * JavaScript callback that handles errors reported to the PinView.
 *
 * Logs the reported error.
 */
internal class NudgeErrorCallback : JSCallFunction {
	/**
	 * Prints every argument with contentDeepToString, so nested arrays show their contents. A null
	 * array is logged as "null".
	 */
	override fun call(p1: Array<out Any>?): Any? {
		AmplitudeEngagementImpl.logger.error("PinView error: " + p1?.contentDeepToString())
		// Returns Unit because a value is required even though the caller gets no result.
		return Unit
	}
}
