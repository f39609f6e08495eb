package kr.co.sysavan.hangulganada

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.action2.PermissionCheckTask
import kotlinx.coroutines.launch
import kr.co.sysavan.cocos2dx.common.SSGameLibActivity

/** The game's launcher activity. */
class GameActivity : SSGameLibActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { PermissionCheckTask(this@GameActivity).execute() }
    }
}
