package tech.bralafen.tracking;

/**
 * Lifecycle stages of a recorded activity, from before the track exists to a forced stop.
 */
public enum ActivityProgressStatus {
        // The track is not initialized yet
        NOT_INITIALIZED,
        // Ready to record
        READY,
        // Tracking is active
        TRACKING,
        // The tracking is paused
        PAUSED,
        // The tracking is forcefully stopped
        FORCE_STOPPED;
}
