/*
 * Holds one scheduled local notification and turns it into a JSONObject with the fire time written
 * as a 14-digit timestamp string. A single static formatter is built once, pinned to GMT and
 * Locale.US, and shared by all instances, which is why toJson locks on it.
 */
package app.localpush;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// 로컬 푸시 예약 정보
public final class LocalPushInfo {
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        DATE_FORMAT = format;
    }

    public final int requestCode;
    /**
     * Only the instant matters: toJson formats fireTime.getTime(), so the Calendar's own time zone
     * does not change the output.
     */
    public final Calendar fireTime;
    public final String msg;
    public final String data;
    public final String pictureUri;
    public final String title;
    public final boolean silentMode;
    public final int notiId;

    public LocalPushInfo(int requestCode, Calendar fireTime, String msg, String data, String pictureUri, String title, boolean silentMode, int notiId) {
        // Only the four strings are null-checked; requestCode, silentMode and notiId are
        // primitives, and fireTime is not checked.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(pictureUri, "pictureUri");
        Intrinsics.checkNotNullParameter(title, "title");
        this.requestCode = requestCode;
        this.fireTime = fireTime;
        this.msg = msg;
        this.data = data;
        this.pictureUri = pictureUri;
        this.title = title;
        this.silentMode = silentMode;
        this.notiId = notiId;
    }

    public final JSONObject toJson() {
        JSONObject res = new JSONObject();
        // Some JSON keys differ from the field names: requestCode becomes reqcode, pictureUri
        // becomes picturepath, silentMode becomes silentmode, notiId becomes noti_id.
        // The shared formatter is not thread-safe, so each use holds its lock.
        String firetime;
        synchronized (DATE_FORMAT) {
            firetime = DATE_FORMAT.format(fireTime.getTime());
        }
        Pair[] pairs = new Pair[]{
                new Pair("reqcode", requestCode),
                new Pair("firetime", firetime),
                new Pair("msg", msg),
                new Pair("data", data),
                new Pair("picturepath", pictureUri),
                new Pair("silentmode", silentMode),
                new Pair("noti_id", notiId),
                new Pair("title", title)
        };
        putAll(res, pairs);
        return res;
    }

    /** Puts each (name, value) pair into the JSON object. */
    private static void putAll(JSONObject json, Pair[] pairs) {
        try {
            for (Pair pair : pairs) {
                // Values go in as boxed objects, so reqcode and noti_id become JSON numbers and
                // silentmode a JSON boolean.
                json.put((String) pair.getFirst(), pair.getSecond());
            }
        } catch (org.json.JSONException e) {
            // JSONException is checked, and wrapping it lets toJson declare no exceptions.
            throw new IllegalStateException(e);
        }
    }
}
