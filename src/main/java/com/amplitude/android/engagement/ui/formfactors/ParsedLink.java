/*
 * An immutable value holding a link's label, URL and end index, with equals, hashCode and toString
 * all based on those three fields.
 */
package com.amplitude.android.engagement.ui.formfactors;


public final class ParsedLink {
    public final String label;
    public final int endIndex;
    public final String url;

    /**
     * endIndex comes first here, unlike in the field order and in toString, so callers must pass
     * the index before the two strings.
     */
    public ParsedLink(int endIndex, String label, String url) {
        this.label = label;
        this.url = url;
        this.endIndex = endIndex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedLink)) {
            return false;
        }
        ParsedLink parsedLink = (ParsedLink) obj;
        // label and url are dereferenced directly, so both must be non-null or equals throws.
        return this.label.equals(parsedLink.label) && this.url.equals(parsedLink.url) && this.endIndex == parsedLink.endIndex;
    }

    public final int hashCode() {
        // Folds in the same order that equals compares: for hashes L, U and E of label, url and
        // endIndex, the result is (L*31 + U)*31 + E.
        return Integer.hashCode(this.endIndex) + (this.label.hashCode() * 31 + this.url.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParsedLink(label=");
        sb.append(this.label);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", endIndex=");
        sb.append(this.endIndex);
        sb.append(')');
        return sb.toString();
    }
}
