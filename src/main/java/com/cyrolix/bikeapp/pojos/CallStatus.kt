package com.cyrolix.bikeapp.pojos

/** The state of a network call a screen waits for. */
enum class CallStatus { LOADING, SUCCESS, ERROR }
