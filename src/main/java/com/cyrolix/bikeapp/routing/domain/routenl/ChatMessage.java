/*
 * Common type for chat messages, with nested System and User variants that each hold text plus one
 * optional PngExporter action.
 */
package com.cyrolix.bikeapp.routing.domain.routenl;

import com.cyrolix.bikeapp.dbtasks.PngExporter;

public interface ChatMessage {
    final class System implements ChatMessage {
        public final String message;
        public final PngExporter primaryAction;

        public System(String message, PngExporter primaryAction) {
            // Rejects a null message with NullPointerException before any field is set.
            message.getClass();
            this.message = message;
            this.primaryAction = primaryAction;
        }
    }

    final class User implements ChatMessage {
        public final String message;
        public final PngExporter editAction;

        public User(String message) {
            // Delegates with a null editAction, so both constructors assign fields in one place.
            this(message, null);
        }

        public User(String message, PngExporter editAction) {
            this.message = message;
            this.editAction = editAction;
        }
    }
}
