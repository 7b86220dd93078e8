/*
 * Pairs a feed Comment with the actions offered for it; the constructor takes a persistent list
 * and stores it as an ImmutableList.
 */
package com.cyrolix.bikeapp.ui.map;

import com.cyrolix.bikeapp.data.model.feed.Comment;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

public final class ActionableComment {
    public final Comment comment;
    public final ImmutableList actions;

    public ActionableComment(Comment comment, AbstractPersistentList actions) {
        this.comment = comment;
        this.actions = actions;
    }
}
