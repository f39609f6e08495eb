package kr.co.sysavan.cocos2dx.common

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics.EventHandler
import app.util.CommonHelper
import java.lang.ref.WeakReference
import kr.co.sysavan.SSGamePermission
import kr.co.sysavan.pinkfongid.`PinkfongIDActivityResultLauncher$ShowProfile`
import kr.co.sysavan.sspermission.SSPermissionActivityResultDelegate
import org.cocos2dx.lib.Cocos2dxActivity

/** The SDK's game activity on the engine's activity; the game's own activity extends it. */
open class SSGameLibActivity : Cocos2dxActivity() {
    /** Asks for runtime permissions through this activity's result launcher. */
    val permissionDelegate = SSPermissionActivityResultDelegate(this)

    /** Opens the profile page for MembershipProxy.pidShowProfile (which holds it weakly). */
    val profileLauncher = `PinkfongIDActivityResultLauncher$ShowProfile`(this) {}

    init {
        lifecycle.addObserver(permissionDelegate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SSGamePermission.INSTANCE.`setPermissionDelegate$ssgamelib_release`(WeakReference(permissionDelegate))
        // the movie player's place, over the GL view
        val placeHolder = FrameLayout(this)
        addContentView(placeHolder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        MoviePlayerProxy.setPlaceHolder(placeHolder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the game's own sign-in (MembershipProxy.pidLogin)
        if (requestCode == MembershipProxy.REQUEST_LOGIN) {
            EventHandler.AUTH_RESULT_HANDLER.invoke(CommonHelper.buildAuthResult(data, resultCode))
        }
    }
}
