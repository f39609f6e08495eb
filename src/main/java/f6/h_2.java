package f6;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A per-thread date format (R8 merged such ThreadLocals; kind 2, the one used, is OkHttp's
 * HttpDate standard format: RFC 1123 in GMT, strict).
 */
public final class h_2 extends ThreadLocal<DateFormat> {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected DateFormat initialValue() {
        DateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        rfc1123.setLenient(false);
        rfc1123.setTimeZone(TimeZone.getTimeZone("GMT"));
        return rfc1123;
    }
}
