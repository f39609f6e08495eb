package kr.co.sysavan.sscore

import java.io.File

/** Values made once on first use. */
object LazyConstants {
    /** The root folder of patch files: the app's files folder. */
    @JvmField
    val patchRootDir: Lazy<File> = lazy { AppContextHolder.sharedApplication.filesDir }
}
