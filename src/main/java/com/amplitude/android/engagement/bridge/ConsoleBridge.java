/*
 * Sends JavaScript console output from the QuickJS context to the shared engagement logger, one
 * logger method per console method; info and log both go to the plain log call.
 */
package com.amplitude.android.engagement.bridge;

import com.amplitude.android.engagement.AmplitudeEngagementImpl;
import com.amplitude.quickjs.wrapper.QuickJSContext;

public final class ConsoleBridge implements QuickJSContext.Console {
    @Override
    public final void debug(String str) {
        // String.valueOf turns a null message into the text "null", so the logger always gets a
        // string.
        AmplitudeEngagementImpl.logger.debug(String.valueOf(str));
    }

    @Override
    public final void error(String str) {
        AmplitudeEngagementImpl.logger.error(String.valueOf(str));
    }

    @Override
    public final void info(String str) {
        AmplitudeEngagementImpl.logger.log(String.valueOf(str));
    }

    @Override
    public final void log(String str) {
        AmplitudeEngagementImpl.logger.log(String.valueOf(str));
    }

    @Override
    public final void warn(String str) {
        AmplitudeEngagementImpl.logger.warn(String.valueOf(str));
    }
}
