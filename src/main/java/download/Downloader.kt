package download

import app.auth.state.DownloadTarget

/** The files one patch run downloads, and how many of them are done. */
class Downloader(val files: List<DownloadTarget>) {
    var completed = 0
}
