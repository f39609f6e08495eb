package download

import app.auth.state.DownloadTarget

/**
 * The files one patch run downloads, and how many of them are done. The game's own file list
 * (ProgressReportJob) is added to it as the asset-list sink.
 */
class Downloader(val files: MutableList<DownloadTarget>) {
    var completed = 0

    fun accept(entry: DownloadTarget) {
        files.add(entry)
    }
}
