/*
 * Value type for one avatar entry: a user id and whether that avatar is highlighted. Equality,
 * hash code and string form all use both fields, so two entries match only when both the uid and
 * the flag agree.
 */
package com.cyrolix.bikeapp.data.repository;

import kotlin.jvm.internal.Intrinsics;


public final class UserAvatarAdapter$UserAvatar {
    public final boolean isHighlighted;
    public final String uid;

    /**
     * A null uid makes the check throw here, which lets hashCode call uid.hashCode without a null
     * test.
     */
    public UserAvatarAdapter$UserAvatar(String uid, boolean isHighlighted) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.uid = uid;
        this.isHighlighted = isHighlighted;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("UserAvatar(uid=");
        builder.append(this.uid);
        builder.append(", isHighlighted=");
        builder.append(this.isHighlighted);
        builder.append(")");
        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAvatarAdapter$UserAvatar)) {
            return false;
        }
        UserAvatarAdapter$UserAvatar other = (UserAvatarAdapter$UserAvatar) obj;
        if (!Intrinsics.areEqual(this.uid, other.uid)) {
            return false;
        }
        return this.isHighlighted == other.isHighlighted;
    }

    public final int hashCode() {
        // Computes 31 * uid hash + flag hash; with a uid hash of 10 and true, which
        // Boolean.hashCode maps to 1231, the result is 1541.
        return Boolean.hashCode(this.isHighlighted) + (this.uid.hashCode() * 31);
    }
}
