/*
 * Holds the package's shared tagged logger, created once in the static initializer through
 * CommonHelper.loggerFor.
 */
package app.moreapps;

import kr.co.sysavan.sscore.LogLevel;

import app.util.CommonHelper;
import app.analytics.EventHandler;
import kr.co.sysavan.sscore.TaggedLogger;

public abstract class MoreAppsLog {
    public static final TaggedLogger log;

    static {
        LogLevel minLevel = TaggedLogger.minLevel;
        log = CommonHelper.loggerFor(EventHandler.LOG_STATS_J);
    }
}
