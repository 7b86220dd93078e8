package com.cyrolix.bikeapp.pojos

/** The rating a user gave a recorded ride. Kept by name in the track header. */
enum class UserFeedbackType { POSITIVE, NEUTRAL, NEGATIVE }
