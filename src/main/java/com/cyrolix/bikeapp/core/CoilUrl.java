/*
 * Wraps an image address string as a CoilModel, and getModel hands back that same string. Equality
 * and hashing depend only on the string, so two CoilUrl with the same text act as the same key.
 */
package com.cyrolix.bikeapp.core;


public final class CoilUrl implements CoilModel {
    public final String model;

    public CoilUrl(String model) {
        this.model = model;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CoilUrl)) {
            return false;
        }
        return this.model.equals(((CoilUrl) obj).model);
    }

    @Override // com.cyrolix.bikeapp.core.CoilModel
    public final Object getModel() {
        return this.model;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "CoilUrl(model=" + this.model + ")";
    }
}
