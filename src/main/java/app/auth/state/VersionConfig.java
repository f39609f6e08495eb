/*
 * Carries one parsed version configuration: a download target, the app version number, a
 * force-update flag, a notice text and the list of PatcherEvent entries. equals and hashCode cover
 * all five fields, so two configs match only if their event lists match element by element under
 * PatcherEvent.equals.
 */
package app.auth.state;

import java.util.ArrayList;
import java.util.List;

import checks.NullChecks;

import hashing.HashUtils;

public final class VersionConfig {
    public final DownloadTarget listDataConfig;
    public final double appInfoVer;
    public final boolean appInfoForceUpdate;
    public final String appInfoNotice;
    public final List<PatcherEvent> eventList;

    public VersionConfig(DownloadTarget listDataConfig, double appInfoVer, boolean appInfoForceUpdate,
            String appInfoNotice, ArrayList eventList) {
        this.listDataConfig = listDataConfig;
        this.appInfoVer = appInfoVer;
        this.appInfoForceUpdate = appInfoForceUpdate;
        this.appInfoNotice = appInfoNotice;
        // The given list is stored as the same reference, so later changes made through the
        // caller's list show up in eventList.
        this.eventList = eventList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionConfig)) {
            return false;
        }
        VersionConfig config = (VersionConfig) other;
        if (!NullChecks.areEqual(listDataConfig, config.listDataConfig)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        if (Double.compare(appInfoVer, config.appInfoVer) != 0) {
            return false;
        }
        if (appInfoForceUpdate != config.appInfoForceUpdate) {
            return false;
        }
        if (!NullChecks.areEqual(appInfoNotice, config.appInfoNotice)) {
            return false;
        }
        if (!NullChecks.areEqual(eventList, config.eventList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // listDataConfig may be null and then counts as 0. eventList is dereferenced without a
        // check, so it must be non-null. Its hash is added last without a further multiplication
        // by 31.
        int result = (listDataConfig == null ? 0 : listDataConfig.hashCode()) * 31;
        long appInfoVerBits = Double.doubleToLongBits(appInfoVer);
        result = ((result + (int) (appInfoVerBits ^ appInfoVerBits >>> 32)) * 31 + (appInfoForceUpdate ? 1 : 0)) * 31;
        result = HashUtils.combine(appInfoNotice, result, 31);
        return eventList.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "VersionConfig(listDataConfig=" + listDataConfig + ", appInfoVer=" + appInfoVer
                + ", appInfoForceUpdate=" + appInfoForceUpdate + ", appInfoNotice=" + appInfoNotice
                + ", eventList=" + eventList + ")";
    }
}
