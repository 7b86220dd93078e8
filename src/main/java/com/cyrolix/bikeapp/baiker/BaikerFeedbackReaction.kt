package com.cyrolix.bikeapp.baiker

/** The user's reaction to an assistant answer; the names match the wire values. */
enum class BaikerFeedbackReaction { LIKE, DISLIKE }
