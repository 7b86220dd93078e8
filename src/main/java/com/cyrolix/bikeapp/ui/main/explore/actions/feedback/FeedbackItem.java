/*
 * Abstract feedback entry whose subclasses supply an int icon, a string id and an int name.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback;

public abstract class FeedbackItem {
   public abstract int getIcon();

   public abstract String getId();

   public abstract int getName();
}
