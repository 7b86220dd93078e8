package com.cyrolix.bikeapp.ui.ride

/**
 * The plan id as analytics reports it: the routing server's plan ids are numbers ("3" gives 3);
 * an id that is no number gives -1.
 */
fun planIdToAnalytics(planId: String): Int = planId.toIntOrNull() ?: -1
