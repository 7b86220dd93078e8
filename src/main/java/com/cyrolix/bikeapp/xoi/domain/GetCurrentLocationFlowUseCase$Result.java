/*
 * Common supertype of the Success and Error results; it declares no members.
 */
package com.cyrolix.bikeapp.xoi.domain;

public abstract class GetCurrentLocationFlowUseCase$Result {
}
