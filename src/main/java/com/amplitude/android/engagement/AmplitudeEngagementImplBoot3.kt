/*
 * Two-argument callback that ignores its first argument and, when the second is an Exception, logs
 * an error whose text is picked by classId: boot, nudge action, event forward, share link,
 * refresh, set location or, for any other id, nudge debug session. It always returns Unit.
 */
package com.amplitude.android.engagement

internal class AmplitudeEngagementImplBoot3(
  private val classId: Int
) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // A null or non-Exception second argument casts to null, so nothing is logged.
    val exception = p2 as? Exception
    when (classId) {
      0 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to boot SDK: $exception")
      }
      1 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to execute nudge action: $exception")
      }
      2 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to forward event: $exception")
      }
      3 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to handle share link: $exception")
      }
      4 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to refresh: $exception")
      }
      5 -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to set location: $exception")
      }
      else -> if (exception != null) {
        AmplitudeEngagementImpl.logger.error("Failed to start nudge debug session: $exception")
      }
    }
    return Unit
  }
}
