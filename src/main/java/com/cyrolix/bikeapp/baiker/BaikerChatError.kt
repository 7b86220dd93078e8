package com.cyrolix.bikeapp.baiker

/** Why a request to the assistant chat failed, as the gateway reports it to the screens. */
enum class BaikerChatError {
    NoConnection,
    Timeout,
    InvalidRequest,
    Unauthorized,
    Forbidden,
    Disabled,
    RateLimited,
    ServerFailure,
    ResponseFormatMismatch,
    Cancelled,
    Unknown,
}
