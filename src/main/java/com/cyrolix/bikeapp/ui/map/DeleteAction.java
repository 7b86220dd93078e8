/*
 * Value type for a delete action that holds a label, a confirmation dialog and a callback run once
 * the user confirms; equality and hashing cover every field.
 */
package com.cyrolix.bikeapp.ui.map;

import kotlin.jvm.functions.Function0;

public final class DeleteAction implements ContentAction {
    public final String label;
    public final ActionConfirmationDialog dialog;
    public final Function0 onConfirm;

    public DeleteAction(String label, ActionConfirmationDialog dialog, Function0 onConfirm) {
        this.label = label;
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true directly; any other object must be a DeleteAction with equal
        // label, dialog and onConfirm, and the callback decides its own equality.
        if (this != obj) {
            if (!(obj instanceof DeleteAction)) {
                return false;
            }
            DeleteAction deleteAction = (DeleteAction) obj;
            if (!this.label.equals(deleteAction.label) || !this.dialog.equals(deleteAction.dialog) || !this.onConfirm.equals(deleteAction.onConfirm)) {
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
        // Hash is (label*31 + dialog)*31 + onConfirm, in the same field order as equals, so equal
        // instances hash the same.
        return this.onConfirm.hashCode() + ((this.dialog.hashCode() + (this.label.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DeleteAction(label=" + this.label + ", dialog=" + this.dialog + ", onConfirm=" + this.onConfirm + ")";
    }
}
