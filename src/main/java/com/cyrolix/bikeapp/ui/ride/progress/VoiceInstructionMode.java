/*
 * Three voice-instruction states, carrying no data or behaviour.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

public enum VoiceInstructionMode {
    Enabled,
    Disabled,
    Locked
}
