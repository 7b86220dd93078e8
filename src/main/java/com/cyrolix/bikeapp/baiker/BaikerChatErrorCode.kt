package com.cyrolix.bikeapp.baiker

/** The error code an answer with status ERROR carries. */
enum class BaikerChatErrorCode {
    SESSION_NOT_FOUND,
    LOCATION_NOT_FOUND,
    ROUTE_NOT_FOUND,
    LLM_TIMEOUT,
    ROUTING_SERVICE_ERROR,
    INTERNAL_ERROR,
    MAX_WAYPOINTS_EXCEEDED,
    RATE_LIMIT_EXCEEDED,
    AGENT_BUSY,
    SESSION_PROMPT_LIMIT_EXCEEDED,
}
