/*
 * Callback set through setOnCloseMoreAppsHandler; it receives the view and a CloseResult.
 */
package app.moreapps;

public interface CloseHandler {
    void onClose(MoreAppsView moreAppsView, CloseResult closeResult);
}
