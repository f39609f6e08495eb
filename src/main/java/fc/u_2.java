package fc;

import okhttp3.Response;

/** OkHttp 3's Interceptor under its decompiled name: a is intercept. */
public interface u_2 {
    Response a(jc.g_2 chain);
}
