/*
 * Value type for a report action with only a label and a confirm callback and no confirmation
 * dialog; equality and hashing use both fields.
 */
package com.cyrolix.bikeapp.ui.map;

import kotlin.jvm.functions.Function0;

public final class ReportAction implements ContentAction {
    public final String label;
    public final Function0 onConfirm;

    public ReportAction(String label, Function0 onConfirm) {
        this.label = label;
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object obj) {
        // A same-reference check is true; otherwise the object must be a ReportAction with an
        // equal label and an equal onConfirm.
        if (this != obj) {
            if (!(obj instanceof ReportAction)) {
                return false;
            }
            ReportAction reportAction = (ReportAction) obj;
            if (!this.label.equals(reportAction.label) || !this.onConfirm.equals(reportAction.onConfirm)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final Function0 getOnConfirm() {
        return this.onConfirm;
    }

    @Override
    public final int hashCode() {
        // Hash is label*31 + onConfirm, in the same field order as equals.
        return this.onConfirm.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ReportAction(label=" + this.label + ", onConfirm=" + this.onConfirm + ")";
    }
}
