package com.cyrolix.bikeapp.core.utils.network

import java.io.IOException

/** A request failed while the device has no usable network; thrown from OkHttp interceptors. */
class OfflineException(message: String, cause: Throwable?) : IOException(message, cause)

/** A backend call needs a signed-in user and there is none. */
class NotLoggedInException : IOException("Not logged in")
