package app.moreapps;

/** Set on MoreAppsView; called when the toolbar is tapped several times in a row. */
public interface ShowBravaRelDelegate {
    void showBravaRel(MoreAppsView moreAppsView);
}
