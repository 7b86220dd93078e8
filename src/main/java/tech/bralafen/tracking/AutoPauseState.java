package tech.bralafen.tracking;

/**
 * Automatic pause states.
 */
public enum AutoPauseState {
    /**
     * Recording. Activity is considered to be moving.
     */
    RIDE,
    /**
     * Paused. Activity is no longer moving.
     */
    PAUSE,
    /**
     * Probably recording. Activity has stopped but is not yet considered paused.
     */
    PROBABLY_RIDE,
}
