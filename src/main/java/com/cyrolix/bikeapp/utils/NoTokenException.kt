package com.cyrolix.bikeapp.utils

/** No ID token could be had for an authenticated call; processCall answers it with AUTH_FAILED. */
class NoTokenException(message: String? = null) : Exception(message)
