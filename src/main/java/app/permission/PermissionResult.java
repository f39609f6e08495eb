/*
 * Lists the required and optional permissions that are still denied, plus a flag that is true when
 * no required permission is denied.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

import checks.NullChecks;

public final class PermissionResult {
    public final List<String> deniedRequiredPermissions;
    public final List<String> deniedOptionalPermissions;
    public final boolean allRequiredGranted;

    public PermissionResult(ArrayList<String> deniedRequiredPermissions, ArrayList<String> deniedOptionalPermissions) {
        this.deniedRequiredPermissions = deniedRequiredPermissions;
        this.deniedOptionalPermissions = deniedOptionalPermissions;
        // The flag is computed once from the list as given, so a later change to that list does
        // not update it.
        this.allRequiredGranted = deniedRequiredPermissions.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionResult)) return false;
        PermissionResult other = (PermissionResult) o;
        // Equality and hashing use only the two lists, and leave out the flag, which the
        // constructor derives from the required list.
        return NullChecks.areEqual(this.deniedRequiredPermissions, other.deniedRequiredPermissions)
                && NullChecks.areEqual(this.deniedOptionalPermissions, other.deniedOptionalPermissions);
    }

    @Override
    public int hashCode() {
        int result = deniedRequiredPermissions.hashCode();
        result = 31 * result + deniedOptionalPermissions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "SSPermissionResult(deniedRequiredPermissions=" + this.deniedRequiredPermissions +
                ", deniedOptionalPermissions=" + this.deniedOptionalPermissions + ")";
    }
}
