package com.cyrolix.bikeapp.core

/** Why an HTTP call failed: no connection, or an error a retry would not fix. */
sealed interface SimpleHttpClientError {
    data object NoConnection : SimpleHttpClientError

    data object UnrecoverableHttpClientError : SimpleHttpClientError
}
