package download

import android.app.Activity
import app.auth.state.ListData
import app.media.AssetListLoader
import kr.co.sysavan.ssgamelib.SharedGLQueue

/**
 * One patch run (named PatchRequest by its starter and PatchState by the progress jobs): the
 * activity its dialogs show on, whether data is required, and the GL queue progress goes to.
 */
class ActivityContext(val activity: Activity) {
    var listData: ListData? = null
    var requireData = true
    var mediaFactory: AssetListLoader? = null
    val queue: SharedGLQueue? = SharedGLQueue

    /** Asked when the list data can't be had: true to retry, false to exit. */
    suspend fun showListDataRetry(): Boolean = PatchManager.showFirstConnectionFailed(activity)
}
