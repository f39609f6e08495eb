package kr.co.sysavan;

import ba.a_2;

import ca.h_2;

/**
 * Carries one download progress snapshot so the GL queue can deliver it later.
 */
public final class DownloadStateTask extends h_2 implements a_2 {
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
    public final Object j() {
        // The state goes out as its ordinal, so the DownloadState constant order is part of what
        // the receiver sees.
        SSGameContentProxy.INSTANCE.onSSGameContentProxyDownloadState(this.contentId, this.downloadedBytes, this.totalBytes, this.downloadState.ordinal());
        return kotlin.Unit.INSTANCE;
    }
}
