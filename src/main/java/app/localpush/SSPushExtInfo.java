/*
 * A value object describing one push message's extras, with field-by-field equals and hashCode and
 * a toString that prints snake_case labels. The primary constructor rejects null strings. The mask
 * constructor fills in the fields it is told to default and uses the application label for the
 * title.
 */
package app.localpush;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import kr.co.sysavan.sscore.AppContextHolder;


// 푸시 확장 정보
public final class SSPushExtInfo {
    public final int badgeCount;
    public final String imgUrl;
    public final String title;
    public final String msg;
    public final String campaignId;
    public final String planId;
    public final long sentTime;
    public final String language;
    public final String method;
    public final int maxShowCount;
    public final String linkedPopupEventIdPrefix;

    /**
     * The three numbers are not checked, so badgeCount, sentTime and maxShowCount may be any
     * value, including negatives.
     */
    public SSPushExtInfo(int badgeCount, String img_url, String title, String msg, String campaign_id, String plan_id, long sentTime, String language, String method, int maxShowCount, String linkedPopupEventIdPrefix) {
        Intrinsics.checkNotNullParameter(img_url, "img_url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(campaign_id, "campaign_id");
        Intrinsics.checkNotNullParameter(plan_id, "plan_id");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(linkedPopupEventIdPrefix, "linkedPopupEventIdPrefix");
        this.badgeCount = badgeCount;
        this.imgUrl = img_url;
        this.title = title;
        this.msg = msg;
        this.campaignId = campaign_id;
        this.planId = plan_id;
        this.sentTime = sentTime;
        this.language = language;
        this.method = method;
        this.maxShowCount = maxShowCount;
        this.linkedPopupEventIdPrefix = linkedPopupEventIdPrefix;
    }

    @Override
    public final String toString() {
        return "SSPushExtInfo(badge_cnt=" + this.badgeCount + ", img_url=" + this.imgUrl + ", title=" + this.title + ", msg=" + this.msg + ", campaign_id=" + this.campaignId + ", plan_id=" + this.planId + ", sent_time=" + this.sentTime + ", language=" + this.language + ", method=" + this.method + ", max_show_cnt=" + this.maxShowCount + ", linkedPopupEventIdPrefix=" + this.linkedPopupEventIdPrefix + ')';
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over all eleven fields in declaration order. int overflow wraps,
        // and no string can be null here because the constructor rejects null.
        int result = this.badgeCount;
        result = result * 31 + this.imgUrl.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.msg.hashCode();
        result = result * 31 + this.campaignId.hashCode();
        result = result * 31 + this.planId.hashCode();
        // Long.hashCode mixes both halves of sentTime into the result.
        result = result * 31 + Long.hashCode(this.sentTime);
        result = result * 31 + this.language.hashCode();
        result = result * 31 + this.method.hashCode();
        result = result * 31 + this.maxShowCount;
        result = result * 31 + this.linkedPopupEventIdPrefix.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the same eleven fields that hashCode uses, so equal objects always hash
        // equally.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SSPushExtInfo)) {
            return false;
        } else {
            SSPushExtInfo other = (SSPushExtInfo)obj;
            if (this.badgeCount != other.badgeCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.imgUrl, other.imgUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.msg, other.msg)) {
                return false;
            } else if (!Intrinsics.areEqual(this.campaignId, other.campaignId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.planId, other.planId)) {
                return false;
            } else if (this.sentTime != other.sentTime) {
                return false;
            } else if (!Intrinsics.areEqual(this.language, other.language)) {
                return false;
            } else if (!Intrinsics.areEqual(this.method, other.method)) {
                return false;
            } else if (this.maxShowCount != other.maxShowCount) {
                return false;
            } else {
                return Intrinsics.areEqual(this.linkedPopupEventIdPrefix, other.linkedPopupEventIdPrefix);
            }
        }
    }

    // mask 의 각 비트는 기본값을 쓸 인자를 표시
    public SSPushExtInfo(String imgUrl, String title, String msg, String campaignId, int mask) {
        // Bit 2 blanks imgUrl, 4 uses the app label as the title, 8 blanks msg and 16 blanks
        // campaignId. Bits 32, 128, 256 and 1024 supply "" for planId, language, method and the
        // prefix; without them those arguments are null and the primary constructor throws.
        // badgeCount, sentTime and maxShowCount are always 0, and bits 1, 64 and 512 are never
        // read. Mask 1470, for example, sets every string to its default.
        this(0, (mask & 2) != 0 ? "" : imgUrl, (mask & 4) != 0 ? appLabel() : title, (mask & 8) != 0 ? "" : msg,
                (mask & 16) != 0 ? "" : campaignId, (mask & 32) != 0 ? "" : null, 0L,
                (mask & 128) != 0 ? "" : null, (mask & 256) != 0 ? "" : null, 0, (mask & 1024) != 0 ? "" : null);
    }

    private static String appLabel() {
        // Loads the label through PackageManager on each call, so every defaulted title triggers a
        // fresh lookup.
        Context context = AppContextHolder.getSharedApplication();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
