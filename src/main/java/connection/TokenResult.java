package connection;

import android.os.IBinder;

/** Play services' certificate query as ParcelCreator reads it (kind 7). */
public final class TokenResult {
    public final String token;
    public final IBinder ref;
    public final boolean ok;
    public final boolean noCheck;

    public TokenResult(String token, IBinder ref, boolean ok, boolean noCheck) {
        this.token = token;
        this.ref = ref;
        this.ok = ok;
        this.noCheck = noCheck;
    }
}
