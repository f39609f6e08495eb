/*
 * Immutable snapshot of login status, user id and email, compared by value so a state flow can
 * skip repeated values.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class UserState {
    public final boolean isAuthorized;
    public final long userId;
    public final String userEmail;

    public UserState(long userId, String str, boolean z) {
        // userEmail must be non-null, or this check throws.
        Intrinsics.checkNotNullParameter(str, "userEmail");
        this.isAuthorized = z;
        this.userId = userId;
        this.userEmail = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserState)) {
            return false;
        }
        UserState userState = (UserState) obj;
        if (this.isAuthorized != userState.isAuthorized) {
            return false;
        }
        if (this.userId != userState.userId) {
            return false;
        }
        return Intrinsics.areEqual(this.userEmail, userState.userEmail);
    }

    @Override
    public final int hashCode() {
        int flag = this.isAuthorized ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }
        long id = this.userId;
        // Computes ((flag*31)+idHash)*31+emailHash, where idHash folds the long's high and low 32
        // bits together. Example: authorized, id 5 and an empty email give ((31+5)*31)+0 = 1116.
        return this.userEmail.hashCode() + (((flag * 31) + ((int) (id ^ (id >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like UserState(isAuthorized=true, userID=5, userEmail=x).
        sb.append("UserState(isAuthorized=" + this.isAuthorized);
        sb.append(", userID=" + this.userId);
        sb.append(", userEmail=");
        return sb.append(this.userEmail).append(')').toString();
    }
}
