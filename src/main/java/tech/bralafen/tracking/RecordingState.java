package tech.bralafen.tracking;

/**
 * The recording state of the activity.
 */
public enum RecordingState {
    /**
     * The user is currently recording an activity.
     */
    RUNNING,
    /**
     * The user has manually paused the recording of an activity.
     */
    PAUSED,
    /**
     * The recording of the activity has been paused automatically.
     */
    AUTO_PAUSED,
}
