/*
 * Owns a native NPK package handle, where a handle of 0 means released. release closes the native
 * package and zeroes the handle, and finalize calls it so an unreachable package still frees its
 * handle. close releases only when helperOwned is false; this constructor sets it true, so close
 * here just logs a warning. All access to the handle is synchronized on the instance, which
 * NpkEntity also locks.
 */
package npk;

import app.analytics.EventHandler;

import app.util.CommonHelper;

import kr.co.sysavan.android_npk2.NPKApi;

import checks.NullChecks;
import kr.co.sysavan.sscore.TaggedLogger;

public final class NpkPackage implements AutoCloseable {
    public long handle;
    public final boolean helperOwned;
    public static final TaggedLogger logger = CommonHelper.loggerFor(EventHandler.LOG_STATS_B);

    public NpkPackage(long handle) {
        this.handle = handle;
        this.helperOwned = true;
    }

    public final synchronized void release() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            NPKApi.closeNPKPackage(currentHandle);
            logger.debug(NullChecks.concat(this.handle, "closed : "), null);
        }
        // Zeroing the handle makes later calls, such as close followed by finalize, skip the
        // native close.
        this.handle = 0L;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        if (!this.helperOwned) {
            release();
        } else {
            logger.warning("If created by NPKHelper,it's not necessary to call close().", null);
        }
    }

    @Override
    public final void finalize() {
        release();
    }

    /**
     * Returns null if the package is released or the name is not found. The new entity holds a
     * strong reference back to this package.
     */
    public final synchronized NpkEntity openEntity(String name) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            long entity = NPKApi.getEntity(currentHandle, name);
            if (entity != 0) {
                return new NpkEntity(this, entity);
            }
        }
        return null;
    }

    public final synchronized boolean isReleased() {
        return this.handle == 0;
    }
}
