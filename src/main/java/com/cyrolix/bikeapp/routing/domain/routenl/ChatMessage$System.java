/*
 * Immutable chat message carrying required text and an optional primary action of type
 * PngExporter.
 */
package com.cyrolix.bikeapp.routing.domain.routenl;

import com.cyrolix.bikeapp.dbtasks.PngExporter;

public final class ChatMessage$System implements ChatMessage {
    public final String message;
    public final PngExporter primaryAction;

    public ChatMessage$System(String message, PngExporter primaryAction) {
        // Throws NullPointerException when message is null.
        message.getClass();
        this.message = message;
        this.primaryAction = primaryAction;
    }
}
