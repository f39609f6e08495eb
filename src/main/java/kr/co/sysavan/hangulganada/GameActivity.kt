package kr.co.sysavan.hangulganada

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.action2.PermissionCheckTask
import game.launch.LaunchGameJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.sysavan.cocos2dx.common.SSGameLibActivity

/** The game's launcher activity: on start it checks its permissions and asks for an in-app review when one is due. */
class GameActivity : SSGameLibActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { LaunchGameJob(this@GameActivity).run() }
        // after onCreate, once the permission delegate has registered its result launcher
        lifecycleScope.launch(Dispatchers.Main) { PermissionCheckTask(this@GameActivity).execute() }
    }
}
