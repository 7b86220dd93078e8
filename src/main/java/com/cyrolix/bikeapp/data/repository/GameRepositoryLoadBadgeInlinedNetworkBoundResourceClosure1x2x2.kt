/*
 * Adapts a downstream FlowCollector so that every value pushed into it arrives wrapped in an Error
 * resource built from one stored ApiFailure. The constructor fixes the downstream collector, the
 * failure and an integer selector, and emit only reads them, so a given instance wraps every value
 * the same way. The selector picks only the error code and the fallback message. Within 0 to 28
 * the choice alternates by parity, and every other value takes the unspecified case.
 */
package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import kotlinx.coroutines.flow.FlowCollector

// Wraps the emitted value in an Error; even ids report a missing network, odd ids an unspecified error.
class GameRepositoryLoadBadgeInlinedNetworkBoundResourceClosure1x2x2(
    val collector: FlowCollector<Any?>,
    val failure: ApiFailure,
    val classId: Int
) : FlowCollector<Any?> {

    /**
     * Suspends until the downstream collector has accepted the wrapped value, so a suspension or
     * exception inside that collector surfaces to whoever called emit. A null value is not
     * rejected; it is placed inside the Error as given.
     */
    override suspend fun emit(value: Any?) {
        // Only 0 to 28 are matched explicitly. For example, classId 30 and classId -2 are both
        // even, yet both fall to the else branch and get UNSPECIFIED with the message Error.
        when (classId) {
            // The failure's own error is used when it is present. Only when it is null is a fresh
            // Throwable with the message No network created, and this happens on each emit, so two
            // emitted Errors never share that fallback instance.
            0 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            // Odd selectors such as 1 pair UNSPECIFIED with a fallback Throwable("Error") when
            // failure.error is null. The emitted value rides along unchanged as the third
            // constructor argument.
            1 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            // Branches 2 through 28 repeat the pattern of 0 and 1 by parity. Changing the message
            // or code for one parity therefore means editing every branch of that parity, and for
            // the odd case also the else branch.
            2 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            3 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            4 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            5 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            6 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            7 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            8 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            9 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            10 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            11 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            12 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            13 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            // For example, classId 14 gives NO_NETWORK. If failure.error holds an exception, that
            // exception is passed through as is and the No network text is never built.
            14 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            15 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            16 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            17 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            18 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            19 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            20 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            // Because failure is a val that emit never reassigns, an instance built with classId
            // 21 yields UNSPECIFIED for every value it ever receives.
            21 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            22 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            23 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            24 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            25 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            26 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            27 -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
            // 28 is the highest id that still maps to NO_NETWORK. Beyond it, the else branch
            // catches every unmatched id, negatives included, and builds the same Error as the odd
            // cases.
            28 -> collector.emit(
                Error(
                    failure.error ?: Throwable("No network"),
                    Resource.ErrorCode.NO_NETWORK,
                    value
                )
            )
            else -> collector.emit(
                Error(
                    failure.error ?: Throwable("Error"),
                    Resource.ErrorCode.UNSPECIFIED,
                    value
                )
            )
        }
    }
}
