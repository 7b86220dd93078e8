/*
 * Adapts the Amplitude SDK's logger interface to Kermit. Each message passes two filters: this
 * object's logMode, then Kermit's configured minimum severity. Messages that pass both go to
 * Kermit tagged "Amplitude" with no throwable. Levels shift one step down: debug goes out as
 * Debug, error as Warn, warn as Info.
 */
package com.cyrolix.bikeapp.ops.analytics;

import co.touchlab.kermit.Logger$Companion;
import co.touchlab.kermit.Severity;

import com.amplitude.common.Logger;
import com.amplitude.common.Logger$LogMode;

public final class AmplitudeKermitLogger implements Logger {
    /**
     * Null until setLogMode runs. The three log methods call compareTo on it, so setLogMode must
     * be called before any of them.
     */
    public Logger$LogMode logMode;

    @Override // com.amplitude.common.Logger
    public final void debug(String message) {
        // Passes only when logMode is declared at or before DEBUG in the enum's order.
        if (this.logMode.compareTo(Logger$LogMode.DEBUG) <= 0) {
            Logger$Companion companion = Logger$Companion.Companion;
            Severity severity = Severity.Debug;
            // Kermit's own gate: processLog runs only if the configured minimum severity is at or
            // below the chosen severity.
            if (companion.config._minSeverity.compareTo(severity) <= 0) {
                companion.processLog(severity, "Amplitude", message, null);
            }
        }
    }

    @Override // com.amplitude.common.Logger
    public final void error(String message) {
        if (this.logMode.compareTo(Logger$LogMode.ERROR) <= 0) {
            Logger$Companion companion = Logger$Companion.Companion;
            Severity severity = Severity.Warn;
            if (companion.config._minSeverity.compareTo(severity) <= 0) {
                companion.processLog(severity, "Amplitude", message, null);
            }
        }
    }

    @Override // com.amplitude.common.Logger
    public final void setLogMode() {
        // Takes no argument and always sets ERROR.
        this.logMode = Logger$LogMode.ERROR;
    }

    @Override // com.amplitude.common.Logger
    public final void warn(String message) {
        if (this.logMode.compareTo(Logger$LogMode.WARN) <= 0) {
            Logger$Companion companion = Logger$Companion.Companion;
            Severity severity = Severity.Info;
            if (companion.config._minSeverity.compareTo(severity) <= 0) {
                companion.processLog(severity, "Amplitude", message, null);
            }
        }
    }
}
