/*
 * Zero-argument function that returns a handleLinkTap log message naming the variant id, step
 * index and URL.
 */
package com.amplitude.android.engagement

internal class AmplitudeEngagementImplHandleLinkTap1(
  private val variantId: Int,
  private val stepIndex: Int,
  private val url: String
) : () -> Any? {
  override fun invoke(): Any? {
    return "AmplitudeEngagement.sdk[internal]#handleLinkTap(" +
            "variantId=${variantId}, " +
            "stepIndex=${stepIndex}, " +
            "url=${url}" +
            ")"
  }
}
