/*
 * Holds one answer to a first-ride prompt and checks it on construction. The prompt ID must not be
 * blank, and a ride date must be present exactly for TODAY, TOMORROW and OTHER_DATE. TODAY and
 * TOMORROW dates must also match the response day. Equality and hashing cover all four fields.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/** Typed local outcome of a first-ride prompt before serialization. */
public class FirstRidePromptAnswer(
    public val promptId: String,
    public val outcome: FirstRidePromptOutcome,
    public val respondedAt: Instant,
    public val rideDate: FirstRidePromptRideDate?,
) {
    init {
        require(promptId.isNotBlank()) { "Prompt ID must not be blank" }
        val requiresRideDate = when (outcome) {
            FirstRidePromptOutcome.TODAY,
            FirstRidePromptOutcome.TOMORROW,
            FirstRidePromptOutcome.OTHER_DATE,
            -> true
            FirstRidePromptOutcome.WEEKEND,
            FirstRidePromptOutcome.NOT_PLANNING,
            FirstRidePromptOutcome.DISMISSED,
            -> false
        }
        // WEEKEND with a date, or TODAY without one, fails here with IllegalArgumentException.
        require((rideDate != null) == requiresRideDate) { "Ride date does not match outcome" }
        if (rideDate != null) {
            // The response day is read in the ride date's own zone, so a response at 23:30 UTC
            // already falls on the next day for a zone two hours ahead.
            val responseDate = respondedAt.toLocalDateTime(rideDate.timeZone).date
            when (outcome) {
                FirstRidePromptOutcome.TODAY -> require(rideDate.date == responseDate)
                FirstRidePromptOutcome.TOMORROW -> {
                    // Adding one day rolls over month and year ends, so a response on a month's
                    // last day needs the first of the next month.
                    require(rideDate.date == responseDate.plus(1, DateTimeUnit.DAY))
                }
                // OTHER_DATE accepts any date, including today or a past day.
                FirstRidePromptOutcome.OTHER_DATE -> Unit
                FirstRidePromptOutcome.WEEKEND,
                FirstRidePromptOutcome.NOT_PLANNING,
                FirstRidePromptOutcome.DISMISSED,
                -> Unit
            }
        }
    }

    override fun equals(other: Any?): Boolean = other === this ||
        (other is FirstRidePromptAnswer && promptId == other.promptId &&
            outcome == other.outcome && respondedAt == other.respondedAt &&
            rideDate == other.rideDate)

    override fun hashCode(): Int =
        (((promptId.hashCode() * 31 + outcome.hashCode()) * 31 + respondedAt.hashCode()) * 31 +
            (rideDate?.hashCode() ?: 0))

    override fun toString(): String = "FirstRidePromptAnswer(" +
        "promptId=$promptId, outcome=$outcome, respondedAt=$respondedAt, rideDate=$rideDate)"
}
