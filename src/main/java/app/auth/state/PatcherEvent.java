/*
 * Holds the settings of one popup event and decides whether the event may be shown now.
 * isAvailable runs its checks in this order: an installed-app check on a URL scheme, a paid-user
 * check, a period check on local time as a yyyyMMddHHmmss number, an optional hold on non-store
 * links during the first six hours after first launch, and last the exposure limits from a stored
 * record. appendReferrer adds utm campaign data, built from the package name and eventId, to store
 * links. isAvailable may replace url with the checked scheme, so the order in which the two are
 * called changes what appendReferrer sees.
 */
package app.auth.state;

import android.net.Uri;
import async.CoroutineBuilders;

import kotlin.NoWhenBranchMatchedException;

import kr.co.sysavan.sscore.AppContextHolder;

import checks.NullChecks;

import kotlin.collections.CollectionsKt;

import download.PatchManager;

import hashing.HashUtils;

import records.EventPopupRecord;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.Dispatchers;

import kr.co.sysavan.sscore.AppPropertyStore;
import kr.co.sysavan.sscore.LaunchTracker;
import kr.co.sysavan.sscore.SsCore;
import kr.co.sysavan.sscore.TaggedLogger;

import link.UriUtils;

import support.EnumOrdinals;

import strings.StringUtils;

public final class PatcherEvent {
    public final String eventId;
    public final String startDate;
    public final String endDate;
    /**
     * Not final, because isAvailable overwrites it with conditionCheckScheme when the scheme is
     * handled and conditionRunInstalledApp is set.
     */
    public String url;
    /**
     * What this means depends on exposeType: with ordinal 0 it is the largest exposedCount that
     * still allows showing, and with ordinal 1 it is a gap in hours since the last exposure.
     */
    public final long exposeValue;
    public final boolean urlInApp;
    public final int exposeType;
    public final EventDialog dialog;
    public final String conditionCheckScheme;
    /**
     * "both" skips the installed check and "installed" (any case) requires the scheme to be
     * handled. Any other value, including empty, requires it not to be handled.
     */
    public final String conditionCheckSchemeInstalled;
    /**
     * Empty or "both" skips the check, "paid" requires a paid user, and any other value requires a
     * non-paid user.
     */
    public final String conditionPaid;
    public final boolean conditionRunInstalledApp;
    public final boolean isLinkedEvent;

    public PatcherEvent(String eventId, String startDate, String endDate, String url, long exposeValue,
            boolean urlInApp, int exposeType, EventDialog dialog, String conditionCheckScheme,
            String conditionCheckSchemeInstalled, String conditionPaid, boolean conditionRunInstalledApp,
            boolean isLinkedEvent) {
        this.eventId = eventId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.url = url;
        this.exposeValue = exposeValue;
        this.urlInApp = urlInApp;
        this.exposeType = exposeType;
        this.dialog = dialog;
        this.conditionCheckScheme = conditionCheckScheme;
        this.conditionCheckSchemeInstalled = conditionCheckSchemeInstalled;
        this.conditionPaid = conditionPaid;
        this.conditionRunInstalledApp = conditionRunInstalledApp;
        this.isLinkedEvent = isLinkedEvent;
    }

    /**
     * 마켓 url에 referrer가 없다면 utm 파라미터로 만든 referrer를 붙여준다.
     */
    public final String appendReferrer() {
        // Only URLs that start with one of these two prefixes are rewritten. Any other URL is
        // returned unchanged.
        List<String> marketPrefixes = CollectionsKt.listOf(new String[]{"market://details?id=", "https://play.google.com"});
        // A URL that already contains "referrer=" anywhere is left as it is, so calling this twice
        // never adds a second referrer.
        if (!StringUtils.contains(url, "referrer=")) {
            boolean isMarketUrl = false;
            for (String prefix : marketPrefixes) {
                if (StringUtils.startsWith(url, prefix)) {
                    isMarketUrl = true;
                    break;
                }
            }
            if (isMarketUrl) {
                String source = AppContextHolder.getSharedApplication().getPackageName();
                String campaign = this.eventId;
                Uri.Builder builder = Uri.parse(url).buildUpon();
                Uri.Builder referrerBuilder = Uri.EMPTY.buildUpon();
                // The referrer is built on an empty Uri so that getEncodedQuery yields just
                // "utm_source=…&utm_medium=evtpopup&utm_campaign=…". An empty eventId leaves out
                // utm_campaign.
                referrerBuilder.appendQueryParameter("utm_source", StringUtils.isBlank(source) ? AppContextHolder.getSharedApplication().getPackageName() : source);
                referrerBuilder.appendQueryParameter("utm_medium", "evtpopup");
                if (campaign.length() > 0) {
                    referrerBuilder.appendQueryParameter("utm_campaign", campaign);
                }
                Uri referrer = referrerBuilder.build();
                // appendQueryParameter encodes the value again, so the "&" and "=" inside the
                // referrer become %26 and %3D, and the whole utm string travels as the single
                // referrer parameter.
                return builder.appendQueryParameter("referrer", referrer.getEncodedQuery()).build().toString();
            }
        }
        return url;
    }

    /**
     * @param ignoreExposeRules true 이면 기간 조건만 확인한다.
     * @param now 현재 시각(ms)
     */
    public final boolean isAvailable(boolean ignoreExposeRules, long now) {
        String schemeInstalled = this.conditionCheckSchemeInstalled;
        String scheme = this.conditionCheckScheme;
        // An empty scheme skips this block. Otherwise canHandle decides "installed" and the result
        // is matched against conditionCheckSchemeInstalled.
        if (scheme.length() > 0) {
            try {
                boolean installed = UriUtils.canHandle(Uri.parse(scheme), "");
                TaggedLogger logger = PatchManager.INSTANCE.getLogger();
                String message = "CheckUrlScheme : " + scheme + " -> " + (installed ? "installed" : "not exist");
                logger.debug(message, null);
                // Example: with schemeInstalled "installed" and the scheme not handled, false !=
                // false fails the first test and passes the second, so the event is rejected. With
                // an empty schemeInstalled and the scheme handled, false != true also rejects it.
                if (!StringUtils.equalsIgnoreCase("both", schemeInstalled)
                        && StringUtils.equalsIgnoreCase("installed", schemeInstalled) != installed) {
                    return false;
                }
                // Once the scheme has passed, the event opens the installed app through the scheme
                // instead of its own url. This change to url persists on the object.
                if (installed && this.conditionRunInstalledApp) {
                    url = scheme;
                }
            } catch (Exception e) {
                // A failure while parsing or checking the scheme is only logged. The scheme
                // condition is then treated as passed and the url is left unchanged.
                PatchManager.INSTANCE.getLogger().error("CheckUrlScheme Exception", e);
            }
        }
        String paid = this.conditionPaid;
        // The stored "paid_user" property defaults to "free", so a user without the property
        // counts as non-paid.
        if (paid.length() > 0 && !StringUtils.equalsIgnoreCase(paid, "both")) {
            boolean wantsPaid = StringUtils.equalsIgnoreCase(paid, "paid");
            if (wantsPaid != NullChecks.areEqual("paid", AppPropertyStore.getProperty("paid_user", "free"))) {
                return false;
            }
        }
        // 현재 시각을 yyyyMMddHHmmss 숫자로 만들어 기간과 비교한다.
        Calendar calendar = Calendar.getInstance();
        // The time is read from the device Calendar in local time, not from the now argument.
        // startDate and endDate must be numeric strings in the same 14-digit layout, or
        // Long.parseLong throws NumberFormatException.
        String nowText = String.format(Locale.ROOT, "%04d%02d%02d%02d%02d%02d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        long current = Long.parseLong(nowText);
        // Both ends of the period are inclusive. Outside the period the method returns false
        // before any exposure rule is looked at.
        if (current >= Long.parseLong(startDate) && Long.parseLong(endDate) >= current) {
            if (ignoreExposeRules) {
                return true;
            }
            if (SsCore.holdEventsAfterInstall) {
                long currentTimeMillis = System.currentTimeMillis();
                Long firstLaunch = LaunchTracker.INSTANCE.readBlocking(LaunchTracker.INSTANCE.getFirstLaunchTimeKey());
                // If no first-launch time is stored, the current time is used in its place, so
                // sinceFirstLaunch is about 0 and non-store links stay held.
                long sinceFirstLaunch = currentTimeMillis
                        - (firstLaunch != null ? firstLaunch.longValue() : System.currentTimeMillis());
                // An empty url skips the hold. Store URIs are never held, even inside the six-hour
                // window.
                if (url.length() > 0) {
                    Uri uri = Uri.parse(url);
                    if (!UriUtils.isStoreUri(uri) && sinceFirstLaunch < TimeUnit.HOURS.toMillis(6L)) {
                        return false;
                    }
                }
            }
            // Blocks the calling thread on a coroutine on the IO dispatcher that is given this
            // event. A null record makes the event available without checking any limit.
            EventPopupRecord record = (EventPopupRecord) CoroutineBuilders.runBlocking(Dispatchers.getIO(),
                    new TokenRefreshLambda(this, null));
            if (record == null) {
                return true;
            }
            long lastExposedTime = record.lastExposedTime;
            // This one-hour gap applies to every exposeType. Example: an event last shown 59
            // minutes before now is rejected, and one shown 61 minutes before now goes on to the
            // type rule.
            if (TimeUnit.MINUTES.toMillis(60L) + lastExposedTime >= now) {
                return false;
            }
            // Ordinal 0 caps the count inclusively: with exposeValue 3, an exposedCount of 3 still
            // passes. Ordinal 1 needs strictly more than exposeValue hours since the last
            // exposure, and ordinal 2 passes only while okClickCount is zero. Any other ordinal
            // throws.
            switch (EnumOrdinals.ordinal(exposeType)) {
                case 0:
                    return record.exposedCount <= exposeValue;
                case 1:
                    return now > TimeUnit.HOURS.toMillis(exposeValue) + lastExposedTime;
                case 2:
                    return record.okClickCount == 0L;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    /**
     * Compares all thirteen fields, including the mutable url. Two events that were equal can
     * therefore differ after isAvailable has rewritten the url of one of them.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PatcherEvent)) {
            return false;
        }
        PatcherEvent event = (PatcherEvent) other;
        if (!NullChecks.areEqual(eventId, event.eventId)) {
            return false;
        }
        if (!NullChecks.areEqual(startDate, event.startDate)) {
            return false;
        }
        if (!NullChecks.areEqual(endDate, event.endDate)) {
            return false;
        }
        if (!NullChecks.areEqual(url, event.url)) {
            return false;
        }
        if (exposeValue != event.exposeValue) {
            return false;
        }
        if (urlInApp != event.urlInApp) {
            return false;
        }
        if (exposeType != event.exposeType) {
            return false;
        }
        if (!NullChecks.areEqual(dialog, event.dialog)) {
            return false;
        }
        if (!NullChecks.areEqual(conditionCheckScheme, event.conditionCheckScheme)) {
            return false;
        }
        if (!NullChecks.areEqual(conditionCheckSchemeInstalled, event.conditionCheckSchemeInstalled)) {
            return false;
        }
        if (!NullChecks.areEqual(conditionPaid, event.conditionPaid)) {
            return false;
        }
        if (conditionRunInstalledApp != event.conditionRunInstalledApp) {
            return false;
        }
        return isLinkedEvent == event.isLinkedEvent;
    }

    @Override
    public final int hashCode() {
        // Uses 31-multiplier accumulation over the same fields as equals. eventId and dialog are
        // dereferenced directly, so both must be non-null. exposeValue is folded from its high and
        // low 32 bits, and exposeType adds its ordinal.
        int result = eventId.hashCode() * 31;
        result = HashUtils.combine(startDate, result, 31);
        result = HashUtils.combine(endDate, result, 31);
        result = HashUtils.combine(url, result, 31);
        result = ((result + (int) (exposeValue ^ exposeValue >>> 32)) * 31 + (urlInApp ? 1 : 0)) * 31;
        result = (EnumOrdinals.ordinal(exposeType) + result) * 31;
        result = (dialog.hashCode() + result) * 31;
        result = HashUtils.combine(conditionCheckScheme, result, 31);
        result = HashUtils.combine(conditionCheckSchemeInstalled, result, 31);
        result = HashUtils.combine(conditionPaid, result, 31);
        result = (result + (conditionRunInstalledApp ? 1 : 0)) * 31;
        return result + (isLinkedEvent ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "PatcherEvent(eventId=" + eventId + ", startDate=" + startDate + ", endDate=" + endDate + ", url=" + url
                + ", exposeValue=" + exposeValue + ", urlInApp=" + urlInApp + ", exposeType="
                + exposeType + ", dialog=" + dialog + ", conditionCheckScheme="
                + conditionCheckScheme + ", conditionCheckSchemeInstalled=" + conditionCheckSchemeInstalled
                + ", conditionPaid=" + conditionPaid + ", conditionRunInstalledApp=" + conditionRunInstalledApp
                + ", isLinkedEvent=" + isLinkedEvent + ")";
    }
}
