package app.moreapps;

import kr.co.sysavan.sscore.Logger2;
import kr.co.sysavan.sscore.LogLevel;

import app.util.CommonHelper;
import app.analytics.EventHandler;

public abstract class MoreAppsLog {
    public static final Logger2 log;

    static {
        LogLevel minLevel = Logger2.minLevel;
        // Resolved once when the class loads and shared through the static field.
        log = CommonHelper.loggerFor(EventHandler.LOG_STATS_J);
    }
}
