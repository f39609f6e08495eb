package startup

import kotlinx.coroutines.CoroutineScope
import kr.co.sysavan.sscore.AppContextHolder

/** The application's coroutine scope (AppContextHolder.appScope) under the name the membership screens use. */
object AppScope : CoroutineScope by AppContextHolder.appScope
