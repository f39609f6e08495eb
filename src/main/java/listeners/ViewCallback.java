/*
 * Handles the more-apps view's multi-tap by passing the view to its ShowBravaRelDelegate.
 */
package listeners;

import app.moreapps.MoreAppsView;
import app.moreapps.ShowBravaRelDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** kind 4: the more-apps toolbar's multi-tap, handed to the view's ShowBravaRelDelegate when set. */
public final class ViewCallback implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ViewCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        // invoke reads only target, and kind takes no part; a target of any other type throws
        // ClassCastException here.
        MoreAppsView view = (MoreAppsView) target;
        ShowBravaRelDelegate delegate = view.getShowBravaRelDelegate();
        // Without a delegate the tap does nothing and still returns Unit.
        if (delegate != null) {
            delegate.showBravaRel(view);
        }
        return Unit.INSTANCE;
    }
}
