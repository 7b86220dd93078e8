/*
 * Enum of the span a ride statistic covers: ALL_TIME, YEAR or MONTH.
 */
package com.cyrolix.bikeapp.pojos;

public enum RidePeriodStats$PeriodType {
    ALL_TIME,
    YEAR,
    MONTH
}
