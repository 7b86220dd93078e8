package tech.bralafen.navigation.core;

/**
 * The reception quality of the location signal.
 */
public enum SignalQuality {
    /**
     * Reception is too weak for reliable location readings.
     */
    WEAK,

    /**
     * Reception is acceptable.
     */
    ACCEPTABLE,
    /**
     * Declaration order sets the ordinals, so WEAK compares below ACCEPTABLE.
     */
    ;

}
