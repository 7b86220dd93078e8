package com.cyrolix.bikeapp.routing.domain.routenl;

/**
 * Common type for entries in the route chat; implemented by the system and user message classes.
 */
public interface ChatMessage {
}
