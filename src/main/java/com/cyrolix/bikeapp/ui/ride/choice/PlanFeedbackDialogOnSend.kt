/*
 * Memberless marker type; PlanFeedbackDialogLambda0 casts it to a concrete class.
 */
package com.cyrolix.bikeapp.ui.ride.choice

interface PlanFeedbackDialogOnSend
