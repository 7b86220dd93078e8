/*
 * A stateless marker event for missing speech data, exposed as the shared INSTANCE built during
 * class initialisation.
 */
package tech.bralafen.navigation.base.navigation;

public final class NavigationNotificationEvent$SpeechDataMissingEvent implements NavigationNotificationEvent {
    /**
     * Assigned once in the static block, so it is set before any code can read it.
     */
    public static final NavigationNotificationEvent$SpeechDataMissingEvent INSTANCE;

    static {
        NavigationNotificationEvent$SpeechDataMissingEvent event = new NavigationNotificationEvent$SpeechDataMissingEvent();
        INSTANCE = event;
    }

    @Override
    public final String toString() {
        // Returns the bare type name, since the class holds no fields to print.
        return "SpeechDataMissingEvent";
    }

    @Override
    public final int hashCode() {
        return -286499349;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof NavigationNotificationEvent$SpeechDataMissingEvent) ? false : true;
        }
    }
}
