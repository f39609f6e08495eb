package logging

import app.util.CommonHelper
import kr.co.sysavan.sscore.Logger2

/** The SDK's tagged logger by tag name (CommonHelper.getLogger). */
object Logger {
    fun tag(name: String): Logger2 = CommonHelper.getLogger(name)
}
