package t7;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/** kotlin.jvm.internal.Intrinsics (and CharsKt.checkRadix) under their decompiled names. */
public final class e1_2 {
    private e1_2() {
    }

    public static void l(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void k(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void M(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int n(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** Puts each (name, value) pair into the JSON object (LocalPushInfo.toJson). */
    public static void D(org.json.JSONObject json, s9.f_2[] pairs) {
        try {
            for (s9.f_2 pair : pairs) {
                json.put((String) pair.a, pair.b);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** R8's outlined concatenation, the second string first (DataStore's "datastore/" + name + ".preferences_pb"). */
    public static String L(String suffix, String prefix) {
        return prefix + suffix;
    }

    /** OkHttp's HttpMethod.permitsRequestBody under its decompiled name. */
    public static boolean B(String method) {
        return okhttp3.internal.http.HttpMethod.permitsRequestBody(method);
    }
}
