/*
 * Holds the activity, the required and optional permission lists and three behaviour flags for a
 * permission request. It offers defaulting and copy helpers, value equality, and a check that
 * reports which of the listed permissions are still denied.
 */
package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.sscore.ActivityTracker;

import checks.NullChecks;

public final class PermissionParam {
    public final Activity activity;
    public final List<String> requiredPerms;
    public final List<String> optionalPerms;
    public final boolean forceFinishIfRequiredRequestFail;
    public final boolean showMoveToSystemSettingsAlertIfFail;
    public final boolean useHelperActivity;

    // Kotlin default-value constructor
    public PermissionParam(Activity activity, ArrayList<String> list, ArrayList<String> list2, int i) {
        // Bit 1 replaces the activity with the tracker's current activity, bits 2 and 4 replace
        // the lists with empty ones, and bits 8, 16 and 32 set the three flags to true. For
        // example, mask 6 keeps the given activity, uses two empty lists and leaves every flag
        // false.
        this(
                (i & 1) != 0 ? ActivityTracker.currentActivity() : activity,
                (i & 2) != 0 ? new ArrayList<String>() : list,
                (i & 4) != 0 ? new ArrayList<String>() : list2,
                (i & 8) != 0,
                (i & 16) != 0,
                (i & 32) != 0);
    }

    // Kotlin copy()
    public static PermissionParam copy(PermissionParam copy, androidx.appcompat.app.AppCompatActivity newActivity, ArrayList<String> newRequired,
                                       ArrayList<String> newOptional, int i) {
        // Here a set bit keeps the existing field and a clear bit takes the argument, and flags
        // whose bit is clear become false; mask 62, for example, takes the new activity and copies
        // everything else.
        Activity activity = (i & 1) != 0 ? copy.activity : newActivity;
        List<String> requiredPerms = (i & 2) != 0 ? copy.requiredPerms : newRequired;
        List<String> optionalPerms = (i & 4) != 0 ? copy.optionalPerms : newOptional;
        boolean forceFinishIfRequiredRequestFail = (i & 8) != 0 ? copy.forceFinishIfRequiredRequestFail : false;
        boolean showMoveToSystemSettingsAlertIfFail = (i & 16) != 0 ? copy.showMoveToSystemSettingsAlertIfFail : false;
        boolean useHelperActivity = (i & 32) != 0 ? copy.useHelperActivity : false;

        // The checks run on the merged values, so a null is rejected only if it was actually
        // chosen.
        NullChecks.checkParameterNotNull(activity, "activity");
        NullChecks.checkParameterNotNull(requiredPerms, "requiredPerms");
        NullChecks.checkParameterNotNull(optionalPerms, "optionalPerms");
        return new PermissionParam(activity, requiredPerms, optionalPerms,
                forceFinishIfRequiredRequestFail, showMoveToSystemSettingsAlertIfFail,
                useHelperActivity);
    }

    // Kotlin fun checkDeniedPermissions()
    public PermissionResult checkDeniedPermissions() {
        // Keeps the order of the input lists, including duplicates, and checks each entry on its
        // own.
        ArrayList<String> denied = new ArrayList<>();

        for (Object perm : requiredPerms) {
            if (!PermissionChecker.isPermissionGranted((String) perm)) {
                denied.add((String) perm);
            }
        }

        ArrayList<String> denied2 = new ArrayList<>();
        for (Object perm : optionalPerms) {
            if (!PermissionChecker.isPermissionGranted((String) perm)) {
                denied2.add((String) perm);
            }
        }

        // The result derives its all-required flag from the first list.
        return new PermissionResult(denied, denied2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionParam)) return false;
        PermissionParam other = (PermissionParam) o;
        // Lists compare by content, so two params with equal lists held in different list objects
        // are equal.
        return NullChecks.areEqual(this.activity, other.activity)
                && NullChecks.areEqual(this.requiredPerms, other.requiredPerms)
                && NullChecks.areEqual(this.optionalPerms, other.optionalPerms)
                && this.forceFinishIfRequiredRequestFail == other.forceFinishIfRequiredRequestFail
                && this.showMoveToSystemSettingsAlertIfFail == other.showMoveToSystemSettingsAlertIfFail
                && this.useHelperActivity == other.useHelperActivity;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with multiplier 31, each boolean adding
        // 1 or 0, so equal params hash alike.
        int result = activity.hashCode();
        result = 31 * result + requiredPerms.hashCode();
        result = 31 * result + optionalPerms.hashCode();
        result = 31 * result + (this.forceFinishIfRequiredRequestFail ? 1 : 0);
        result = 31 * result + (this.showMoveToSystemSettingsAlertIfFail ? 1 : 0);
        result = 31 * result + (this.useHelperActivity ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SSPermissionParam(activity=" + this.activity +
                ", requiredPerms=" + this.requiredPerms +
                ", optionalPerms=" + this.optionalPerms +
                ", forceFinishIfRequiredRequestFail=" + this.forceFinishIfRequiredRequestFail +
                ", showMoveToSystemSettingsAlertIfFail=" + this.showMoveToSystemSettingsAlertIfFail +
                ", useHelperActivity=" + this.useHelperActivity + ")";
    }

    // Kotlin primary constructor
    public PermissionParam(Activity activity, List<String> requiredPerms, List<String> optionalPerms,
                           boolean forceFinishIfRequiredRequestFail,
                           boolean showMoveToSystemSettingsAlertIfFail,
                           boolean useHelperActivity) {
        // The lists are stored as given, so later changes by the caller show through this object.
        NullChecks.checkParameterNotNull(activity, "activity");
        NullChecks.checkParameterNotNull(requiredPerms, "requiredPerms");
        NullChecks.checkParameterNotNull(optionalPerms, "optionalPerms");
        this.activity = activity;
        this.requiredPerms = requiredPerms;
        this.optionalPerms = optionalPerms;
        this.forceFinishIfRequiredRequestFail = forceFinishIfRequiredRequestFail;
        this.showMoveToSystemSettingsAlertIfFail = showMoveToSystemSettingsAlertIfFail;
        this.useHelperActivity = useHelperActivity;
    }
}
