/*
 * Wraps one download progress snapshot (content id, downloaded and total bytes, state) as a
 * no-argument function. When run, it forwards these values to SSGameContentProxy, with the state
 * passed as its enum ordinal.
 */
package kr.co.sysavan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Carries one download progress snapshot so the GL queue can deliver it later.
 */
public final class DownloadStateTask extends Lambda<Object> implements Function0<Object> {
    public final String contentId;
    public final long downloadedBytes;
    public final SSGameContentProxy.DownloadState downloadState;
    public final long totalBytes;

    public DownloadStateTask(String contentId, long downloadedBytes, long totalBytes, SSGameContentProxy.DownloadState downloadState) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.contentId = contentId;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.downloadState = downloadState;
    }

    @Override
    public final Object invoke() {
        // The receiver gets the state's position in DownloadState, so reordering those constants
        // changes the numbers it sees.
        SSGameContentProxy.INSTANCE.onSSGameContentProxyDownloadState(this.contentId, this.downloadedBytes, this.totalBytes, this.downloadState.ordinal());
        return kotlin.Unit.INSTANCE;
    }
}
