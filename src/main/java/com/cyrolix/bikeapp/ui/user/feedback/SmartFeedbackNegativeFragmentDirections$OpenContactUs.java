/*
 * Describes one navigation action for the Navigation component. It pairs a fixed action id with a
 * chosen contact topic and builds the Bundle the destination reads. Only the topic varies between
 * instances, because source screen, title and hideFaq are constants. Equality therefore compares
 * just the topic, and hashCode folds the constants into a value that changes only with the topic.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyrolix.bikeapp.R;

import java.io.Serializable;

public final class SmartFeedbackNegativeFragmentDirections$OpenContactUs implements NavDirections {
    private final int actionId = R.id.openContactUs;
    public final ContactUsTopic topic;

    public SmartFeedbackNegativeFragmentDirections$OpenContactUs(ContactUsTopic contactUsTopic) {
        // Throws NullPointerException for a null topic, so getArguments and hashCode can use it
        // without checks.
        contactUsTopic.getClass();
        this.topic = contactUsTopic;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("sourceScreen", "SmartFeedback");
        bundle.putInt("title", R.string.app_feedback_title);
        bundle.putBoolean("hideFaq", false);
        ContactUsTopic contactUsTopic = this.topic;
        // Enums are Serializable and ContactUsTopic does not implement Parcelable, so the second
        // branch runs and stores the topic under "topic". If neither check matched, the key would
        // be left out.
        if (Parcelable.class.isAssignableFrom(ContactUsTopic.class)) {
            bundle.putParcelable("topic", (Parcelable) (Object) contactUsTopic);
        } else if (Serializable.class.isAssignableFrom(ContactUsTopic.class)) {
            bundle.putSerializable("topic", contactUsTopic);
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartFeedbackNegativeFragmentDirections$OpenContactUs)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough here.
        return this.topic == ((SmartFeedbackNegativeFragmentDirections$OpenContactUs) obj).topic;
    }

    public final int hashCode() {
        // Combines sourceScreen, title, hideFaq and topic in that order with the usual
        // multiply-by-31 scheme, so only the final topic term differs between instances.
        return this.topic.hashCode() + ((Boolean.hashCode(false) + ((Integer.hashCode(R.string.app_feedback_title) + ("SmartFeedback".hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "OpenContactUs(sourceScreen=SmartFeedback, title=2132017254, hideFaq=false, topic=" + this.topic + ")";
    }
}
