package kr.co.sysavan.cocos2dx.common

import app.action2.ShowProfileRunner
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.sysavan.pinkfongid.`PinkfongIDActivityResultLauncher$ShowProfile`
import kr.co.sysavan.sscore.AppContextHolder

/** The game's entry points for the account and membership. */
object MembershipProxy {
    @JvmField
    var pidShowProfileLauncher = WeakReference<`PinkfongIDActivityResultLauncher$ShowProfile`>(null)

    /** Opens the account profile page through the registered launcher. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pidShowProfile() {
        AppContextHolder.appScope.launch(Dispatchers.Main, block = ShowProfileRunner(null) as suspend CoroutineScope.() -> Unit)
    }
}
