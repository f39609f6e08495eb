package kr.co.sysavan.cocos2dx.common

import org.cocos2dx.lib.Cocos2dxActivity

/** The SDK's game activity on the engine's activity; the game's own activity extends it. */
open class SSGameLibActivity : Cocos2dxActivity()
