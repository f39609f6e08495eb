package kr.co.sysavan.hangulganada

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import game.launch.LaunchGameJob
import kotlinx.coroutines.launch
import kr.co.sysavan.cocos2dx.common.SSGameLibActivity

/** The game's launcher activity: on start it asks for an in-app review when one is due. */
class GameActivity : SSGameLibActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { LaunchGameJob(this@GameActivity).run() }
    }
}
