/*
 * FCM service that turns each incoming message into push info. The info comes from the sspush_json
 * data field or, when that field is missing or blank, from the notification payload. All data
 * fields are then copied into a bundle, and both are sent through RandomIdPushSender on the IO
 * dispatcher. New tokens go to a fresh SSPush_FCM.
 */
package kr.co.sysavan.sspush;

import android.net.Uri;
import android.os.Bundle;

import app.localpush.RandomIdPushSender;
import app.localpush.SSPushExtInfo;
import app.util.CommonHelper;
import async.CoroutineBuilders;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Set;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kr.co.sysavan.sscore.TaggedLogger;

public final class SSPushServiceFCM extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Bundle rawBundle = remoteMessage.toIntent().getExtras();
        SSPushExtInfo info;
        String json = remoteMessage.getData().get("sspush_json");
        // Starts as true so that a missing field is treated the same as a blank one.
        boolean isBlank = true;
        if (json != null) {
            isBlank = StringsKt.isBlank(json);
        }
        if (isBlank) {
            // A message with neither JSON nor a notification payload is dropped.
            if (notification == null) {
                return;
            }
            String messageId = rawBundle.getString("google.message_id");
            if (messageId == null) {
                messageId = rawBundle.getString("message_id");
            }
            if (messageId == null) {
                messageId = "";
            }
            // A missing title, body, image URL or message id becomes an empty string, so
            // SSPushExtInfo never receives null for these.
            String title = notification.getTitle();
            if (title == null) {
                title = "";
            }
            String body = notification.getBody();
            if (body == null) {
                body = "";
            }
            String imageUrl;
            Uri uri = notification.getImageUrl();
            if (uri == null || (imageUrl = uri.toString()) == null) {
                imageUrl = "";
            }
            info = new SSPushExtInfo(imageUrl, title, body, messageId, 2017);
        } else {
            info = CommonHelper.parseInboxMessage(json);
            // If the JSON can't be parsed into info, the message is dropped and the notification
            // fallback is not tried.
            if (info == null) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        Map data = remoteMessage.getData();
        for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        // The tapped notification's click handler reads the push JSON under this name.
        bundle.putString("sspush_json_bundle", json);
        // runBlocking holds this callback's thread until the sender finishes.
        CoroutineBuilders.runBlocking(Dispatchers.getIO(), new RandomIdPushSender(info, bundle, null));
    }

    @Override
    public final void onNewToken(String token) {
        ((TaggedLogger) SSPush_FCM.logger$delegate.getValue()).debug("onNewToken()", null);
        // A non-empty token goes straight to onTokenChanged; an empty one makes SSPush_FCM fetch
        // the current token itself.
        new SSPush_FCM().refreshToken(token);
    }
}
