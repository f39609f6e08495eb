package logging

import app.util.CommonHelper
import kr.co.sysavan.sscore.TaggedLogger

/** The SDK's tagged logger by tag name (CommonHelper.getLogger). */
object Logger {
    fun tag(name: String): TaggedLogger = CommonHelper.getLogger(name)
}
