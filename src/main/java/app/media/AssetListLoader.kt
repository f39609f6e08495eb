package app.media

import app.auth.state.ListData
import download.Downloader

/** Gives [sink] the files the game asks for, given the patch run's [request] list data. */
interface AssetListLoader {
    suspend fun loadDownloadEntries(request: ListData, sink: Downloader)
}
