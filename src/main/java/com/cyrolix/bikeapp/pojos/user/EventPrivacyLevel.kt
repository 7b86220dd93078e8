package com.cyrolix.bikeapp.pojos.user

/** Who sees the user's rides in the feed: everyone (OPEN), without details (DISCREET), nobody (NONE). */
enum class EventPrivacyLevel { OPEN, DISCREET, NONE }
