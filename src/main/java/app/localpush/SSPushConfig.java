/*
 * Builds push settings from built-in defaults, then overrides the notification icon, the color and
 * the ad-request flag from the application's manifest metadata. mask decides which constructor
 * arguments are replaced by defaults.
 */
package app.localpush;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.SdkState;


public final class SSPushConfig {
    public String sspushApiUrl;
    public int notificationColor;
    public final boolean consentEnabled;
    public boolean autoShowRequestAdAllowed;
    public final String consentTitle;
    public final String consentMessage;
    public final long consentTimestamp;
    public final boolean defaultAdConsent;
    public int notificationIcon;
    public boolean showInForeground;

    // mask 의 각 비트는 기본값을 쓸 인자를 표시
    public SSPushConfig(Boolean defaultAdConsent, int mask) {
        String sspushApiUrl;
        // Bit 1 has to be set: without it the URL stays null and the check below throws.
        if ((mask & 1) != 0) {
            sspushApiUrl = "https://push.example";
        } else {
            sspushApiUrl = null;
        }
        if ((mask & 2) != 0) {
            // With bit 2 the consent flag comes from SdkState.isReady(), so mask 3 yields the
            // default URL and consent taken from the SDK state.
            defaultAdConsent = null;
        }
        Intrinsics.checkNotNullParameter(sspushApiUrl, "sspushApiUrl");
        this.sspushApiUrl = sspushApiUrl;
        this.notificationColor = -6381922;
        this.consentEnabled = true;
        this.autoShowRequestAdAllowed = true;
        this.consentTitle = "마케팅 정보 수신 동의";
        this.consentMessage = "서비스와 관련된 할인 이벤트 안내,고객 혜택 정보를 받으시겠습니까?";
        this.consentTimestamp = 1651363200L;
        this.defaultAdConsent = defaultAdConsent != null ? defaultAdConsent.booleanValue() : SdkState.isReady();

        // If reading the metadata throws, the failure is logged at debug level and the fields keep
        // the values set above, with notificationIcon left at 0.
        try {
            Bundle bundle = AppContextHolder.getAppMetaItem();
            this.notificationIcon = bundle.getInt("com.google.firebase.messaging.default_notification_icon", 0);
            // A missing key yields 0 for the icon and keeps the default color set above.
            // The ad flag falls back to true.
            this.notificationColor = bundle.getInt("com.google.firebase.messaging.default_notification_color", this.notificationColor);
            this.autoShowRequestAdAllowed = bundle.getBoolean("sspush.auto_show_request_ad_allowed", true);
        } catch (Exception e) {
            PushNotificationHelper.getLogger().debug("", e);
        }
    }
}
