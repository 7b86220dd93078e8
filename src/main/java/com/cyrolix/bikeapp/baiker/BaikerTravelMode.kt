/*
 * Travel mode choice with two values, walking or biking.
 */
package com.cyrolix.bikeapp.baiker

enum class BaikerTravelMode { WALK, BIKE }
