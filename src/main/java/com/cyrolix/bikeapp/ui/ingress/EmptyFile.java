/*
 * Failure value naming, by its URI string, a GPX source that gave no stream, no parse result or no
 * points; equality and hashing go by that string.
 */
package com.cyrolix.bikeapp.ui.ingress;


public final class EmptyFile {
    /**
     * Must be non-null, since equals and hashCode dereference it.
     */
    public final String path;

    public EmptyFile(String path) {
        this.path = path;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyFile) {
            if (!this.path.equals(((EmptyFile) obj).path)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptyFile(path=" + this.path + ")";
    }
}
