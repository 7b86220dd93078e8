package com.amplitude.android.engagement

/**
 * Runnable that either sends a location update and repositions the active nudges,
 * or publishes a click event for an element identifier, depending on [classId].
 */
internal class AmplitudeEngagementImplLambda2(
  private val impl: AmplitudeEngagementImpl,
  private val s: String,
  private val classId: Int
) : Runnable {
  override fun run() {
    when (classId) {
      0 -> {
        // The location text goes into the script without escaping, so it must already be a valid
        // JavaScript expression. Script errors are logged through AmplitudeEngagementImplBoot3
        // variant 5.
        impl.contextManager.evaluateAsync(
          "globalThis.locationActions.setLocation($s)",
          AmplitudeEngagementImplBoot3(5)
        )
        // Reposition subscribers of every active manager run right after the script is handed to
        // evaluateAsync. The loop does not wait for that call's callback.
        for (manager in impl.activeNudgeViewManagers.values) {
          AmplitudeEngagementImpl.logger.debug("Repositioning Nudges")
          for (repositionSubscriber in manager.repositionSubscribers) {
            repositionSubscriber.invoke()
          }
        }
      }
      else -> {
        // Escaping keeps the identifier inside the single-quoted literals below, so it's becomes
        // it\'s.
        val identifier = escapeForJsString(s)
        val script = """
                        // Publish a "click" event (not "tap")
                        window.engagement._.messageBus.publish('click', {
                            event: {
                                type: 'click',
                                target: { identifier: '$identifier' }
                            }
                        });

                        console.log('Published click event for identifier: $identifier');
                    """
        // No callback is passed, so errors from the click script are not logged here.
        impl.contextManager.evaluateAsync(script, null)
      }
    }
  }

  // Escapes a value for use inside a single-quoted JavaScript string literal.
  private fun escapeForJsString(value: String): String =
    value.replace("\\", "\\\\")
      .replace("'", "\\'")
      .replace("\n", "\\n")
      .replace("\r", "\\r")
}
