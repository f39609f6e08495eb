package signature;

import java.util.concurrent.ConcurrentHashMap;

/** Glide's ApplicationVersionSignature.PACKAGE_NAME_TO_KEY: one version key per package. */
public final class AppVersionKeys {
    private AppVersionKeys() {
    }

    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
