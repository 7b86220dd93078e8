// Stand-in for Amplitude Engagement parts absent from the vendored copy (not served here): the
// debug status of a nudge and the simple trigger kinds the debug views show.
package com.amplitude.android.engagement.types

enum class DebugStatus { SUCCESS, PENDING, ERROR, WARNING, INFO, THROTTLED }

enum class SimpleTriggerType { IMMEDIATE, INACTIVITY_DELAY, MANUAL, RAGE_CLICK, CONFUSION_DETECTED }
