package kr.co.sysavan.sspush;

import android.net.Uri;
import android.os.Bundle;

import app.localpush.RandomIdPushSender;
import app.localpush.SSPushExtInfo;
import app.util.CommonHelper;

import com.google.firebase.messaging.FirebaseMessagingService;

import e9.r_2;
import e9.s_2;

import ia.i_2;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.k0_2;

import kr.co.sysavan.sscore.Logger2;

import q.b_2;
import q.j_2;

import qc.q_2;

import v3.e_2;

public final class SSPushServiceFCM extends FirebaseMessagingService {
    @Override
    public final void c(s_2 remoteMessage) {
        r_2 notification = remoteMessage.C;
        Bundle rawBundle = remoteMessage.A;
        // A message with no notification payload whose raw bundle qualifies gets one built from
        // the bundle. It is cached on the message for later reads.
        if (notification == null && e_2.t(rawBundle)) {
            notification = new r_2(new e_2(rawBundle));
            remoteMessage.C = notification;
        }
        SSPushExtInfo info;
        // A non-blank sspush_json takes priority. A missing or blank value falls back to the
        // notification fields.
        String json = (String) ((j_2) remoteMessage.h()).getOrDefault("sspush_json", null);
        boolean isBlank = true;
        if (json != null) {
            isBlank = i_2.u(json);
        }
        if (isBlank) {
            if (notification == null) {
                // With neither JSON nor a notification, the message is dropped.
                return;
            }
            // The message id is tried from google.message_id, then message_id, and falls back to
            // an empty string.
            String messageId = rawBundle.getString("google.message_id");
            if (messageId == null) {
                messageId = rawBundle.getString("message_id");
            }
            if (messageId == null) {
                messageId = "";
            }
            // Null title, body and image become empty strings, so SSPushExtInfo never receives
            // null for them.
            String title = notification.a;
            if (title == null) {
                title = "";
            }
            String body = notification.b;
            if (body == null) {
                body = "";
            }
            String imageUrl;
            String imageUri = notification.c;
            Uri uri = imageUri != null ? Uri.parse(imageUri) : null;
            if (uri == null || (imageUrl = uri.toString()) == null) {
                imageUrl = "";
            }
            info = new SSPushExtInfo(imageUrl, title, body, messageId, 2017);
        } else {
            info = CommonHelper.parseInboxMessage(json);
            // JSON that yields no SSPushExtInfo drops the message.
            if (info == null) {
                return;
            }
        }
        // Every data entry is copied into the bundle as a string, alongside the parsed info.
        Bundle bundle = new Bundle();
        Map data = remoteMessage.h();
        for (Map.Entry entry : (Set<Map.Entry>) ((b_2) data).entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        q_2.e0(k0_2.b, new RandomIdPushSender(info, bundle, null));
    }

    @Override
    public final void d(String token) {
        ((Logger2) SSPush_FCM.logger$delegate.getValue()).debug("onNewToken()", null);
        // A fresh instance is used. refreshToken locks per instance, so this call does not wait on
        // any other SSPush_FCM.
        new SSPush_FCM().refreshToken(token);
    }
}
