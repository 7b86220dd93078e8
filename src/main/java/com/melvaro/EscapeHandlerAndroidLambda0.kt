/*
 * Wraps a zero-argument supplier so that a byte id, fixed at construction, picks what invoke does
 * with the supplier's result: transform, invert, threshold or clamp a number, check a file's
 * extension, log an analytics event, or just run it. The numeric cases cast the result to Number,
 * so a null or non-numeric result makes the cast throw.
 */
package com.melvaro

import androidx.compose.material3.AppBarKt
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import java.io.File
import kotlin.collections.mapOf
import kotlin.text.substringAfterLast

public class EscapeHandlerAndroidLambda0(
    private val function: () -> Any?,
    private val classId: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId.toInt()) {
            // Passes the supplier's number, as a Float, through the app-bar title alpha easing
            // curve.
            1 -> AppBarKt.TopTitleAlphaEasing.transform((function.invoke() as Number).toFloat())

            // Mirrors a fraction, for example 0.25 gives 0.75.
            2 -> 1.0f - (function.invoke() as Number).toFloat()

            // Yields a Boolean rather than a number, so exactly 0.5 gives false.
            3 -> (function.invoke() as Number).toFloat() < 0.5f

            // The supplier's result is discarded and true is returned whatever it was.
            4, 5 -> {
                function.invoke()
                true
            }

            6 -> {
                // Clamps the value to [0, 1]
                var floatValue = (function.invoke() as Number).toFloat()
                if (floatValue < 0.0f) {
                    floatValue = 0.0f
                }
                // For example -0.3 becomes 0.0, 1.4 becomes 1.0 and 0.6 is returned unchanged.
                if (floatValue > 1.0f) 1.0f else floatValue
            }

            7 -> {
                val file = function.invoke() as File
                val name = file.name
                // Only the text after the last dot is compared, so a name like a.preferences_pb
                // passes and its absolute file is returned, while a name with no dot fails.
                if (name.substringAfterLast('.', "") == "preferences_pb") {
                    file.absoluteFile
                } else {
                    throw IllegalStateException(
                        `FacebookSdk$$ExternalSyntheticLambda0`.m(
                            "File extension for file: ",
                            file,
                            " does not match required extension for Preferences file: preferences_pb"
                        )
                    )
                }
            }

            23 -> {
                // The event is logged before the supplier runs, so it is recorded even if the
                // supplier then throws.
                AnswersUtils.INSTANCE.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            Pair("content_id", StringValue("routing_profile_selector")),
                            Pair("screen_id", StringValue("RoutingProfileSelector"))
                        )
                    )
                )
                function.invoke()
                Unit
            }

            // All other ids only run the wrapped function
            else -> {
                function.invoke()
                Unit
            }
        }
    }
}
