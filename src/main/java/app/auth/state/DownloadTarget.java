/*
 * Describes one file to download: its source url, its expected hash and where it lands on disk,
 * either as an absolute path or relative to the app's files directory. getFile turns path and
 * isAbsolute into a File, and equals and hashCode treat two targets as the same when url, hash,
 * path and the absolute flag all match.
 */
package app.auth.state;

import java.io.File;

import hashing.HashUtils;

import kr.co.sysavan.sscore.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import checks.NullChecks;

public final class DownloadTarget {
    public final String hash;
    public final boolean isAbsolute;
    public final Lazy lazyUrl;
    public final String path;
    public final String url;

    /**
     * url and hash must be non-null; path is not checked here, only in getFile's relative branch.
     */
    public DownloadTarget(String url, String hash, String path, boolean isAbsolute) {
        NullChecks.checkParameter(url, "url");
        NullChecks.checkParameter(hash, "hash");
        this.url = url;
        this.hash = hash;
        this.path = path;
        this.isAbsolute = isAbsolute;
        // lazyUrl is computed on first use, not at construction.
        this.lazyUrl = LazyKt.lazy(() -> this.url);
    }

    public final File getFile() {
        boolean absolute = this.isAbsolute;
        String path = this.path;
        // An absolute path is used as is, with no null check; a relative one such as "img/a.png"
        // becomes <filesDir>/img/a.png.
        if (absolute) {
            return new File(path);
        }
        // Relative paths resolve against the app's files directory.
        NullChecks.checkParameter(path, "path");
        return new File(AppContextHolder.getSharedApplication().getFilesDir(), path);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTarget)) {
            return false;
        }
        DownloadTarget downloadTarget = (DownloadTarget) obj;
        return NullChecks.areEqual(this.url, downloadTarget.url) && NullChecks.areEqual(this.hash, downloadTarget.hash) && NullChecks.areEqual(this.path, downloadTarget.path) && this.isAbsolute == downloadTarget.isAbsolute;
    }

    /**
     * Folds url, hash and path through HashUtils.combine with factor 31, then adds 1 when
     * isAbsolute is true; lazyUrl is left out, as it is in equals.
     */
    @Override
    public final int hashCode() {
        int combined = HashUtils.combine(this.path, HashUtils.combine(this.hash, this.url.hashCode() * 31, 31), 31);
        boolean absolute = this.isAbsolute;
        int i = absolute ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return combined + i;
    }

    @Override
    public final String toString() {
        return "url:" + (String) this.lazyUrl.getValue() + " ,path:" + this.path + " ,hash:" + this.hash;
    }
}
