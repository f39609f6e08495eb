package kr.co.sysavan.hangulganada

import kr.co.sysavan.cocos2dx.common.SSGameLibActivity

/** The game's launcher activity. */
class GameActivity : SSGameLibActivity()
