package gc;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/** OkHttp's Util under its decompiled name: c is the empty response body. */
public final class b_2 {
    public static final ResponseBody c = Util.EMPTY_RESPONSE;

    private b_2() {
    }
}
