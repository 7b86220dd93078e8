/*
 * Wraps an int as a CoilModel with value semantics, so two wrappers holding the same int compare
 * and hash as equal.
 */
package com.cyrolix.bikeapp.core;

public final class CoilDrawable implements CoilModel {
    public final int model;

    public CoilDrawable(final int model) {
        this.model = model;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof CoilDrawable) {
            final int model = ((CoilDrawable)o).model;
            if (this.model == model) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getModel() {
        // The int is autoboxed, so a model of 7 comes back as Integer 7.
        return this.model;
    }

    @Override
    public final int hashCode() {
        // Hashes the same int that equals compares, so equal wrappers always share a hash.
        return Integer.hashCode(this.model);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CoilDrawable(model=");
        sb.append(this.model);
        sb.append(")");
        return sb.toString();
    }
}
