package kr.co.sysavan;

import callbacks.Callback;

import functions.ContinuationBase;

import lang.NoResult;

/**
 * Carries one download progress snapshot so it can be delivered later through run.
 */
public final class DownloadStateTask extends ContinuationBase implements Callback {
    public final String contentId;
    public final long downloadedBytes;
    public final SSGameContentProxy.DownloadState downloadState;
    public final long totalBytes;

    public DownloadStateTask(String contentId, long downloadedBytes, long totalBytes, SSGameContentProxy.DownloadState downloadState) {
        super(0);
        this.contentId = contentId;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.downloadState = downloadState;
    }

    @Override
    public final Object run() {
        // The state goes out as its ordinal, so the DownloadState constant order is part of what
        // the receiver sees.
        SSGameContentProxy.INSTANCE.onSSGameContentProxyDownloadState(this.contentId, this.downloadedBytes, this.totalBytes, this.downloadState.ordinal());
        return NoResult.INSTANCE;
    }
}
