/*
 * Empty holder type whose single instance is exposed as the worker's static Companion field.
 */
package com.cyrolix.bikeapp.cyclenow.communication;

public final class PollVoteWorker$Companion {
}
