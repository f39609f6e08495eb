package events;

/** The kinds of WebView event broadcast in-app (CommonHelper.createWebViewEventIntent's EXTRA_TYPE). */
public enum EventType {
    PROGRESS_CHANGED,
    RECEIVED_TITLE,
    RECEIVED_TOUCH_ICON_URL,
    LOAD_RESOURCE,
    PAGE_COMMIT_VISIBLE,
    PAGE_FINISHED,
    PAGE_STARTED
}
