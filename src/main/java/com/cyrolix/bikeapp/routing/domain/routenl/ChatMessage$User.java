/*
 * Immutable chat message holding text and an optional edit action.
 */
package com.cyrolix.bikeapp.routing.domain.routenl;

import com.cyrolix.bikeapp.dbtasks.PngExporter;

public final class ChatMessage$User implements ChatMessage {
    public final String message;
    public final PngExporter editAction;

    /**
     * The single-argument form leaves editAction null, and unlike the system message the text is
     * not null-checked.
     */
    public ChatMessage$User(String message) {
        this.message = message;
        this.editAction = null;
    }

    public ChatMessage$User(String message, PngExporter editAction) {
        this.message = message;
        this.editAction = editAction;
    }
}
