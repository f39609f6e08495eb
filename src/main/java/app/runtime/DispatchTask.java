/*
 * Runs one deferred action chosen by an int kind, casting the two untyped slots to whatever each
 * branch needs. Kind 26 closes a MoreAppsView through its close handler or, when no handler is
 * set, by detaching the view from its parent. Every kind other than 25 and 26 finishes a pending
 * load and then runs a completion Runnable.
 */
package app.runtime;

import android.view.ViewGroup;
import android.view.ViewParent;

import app.moreapps.CloseHandler;
import app.moreapps.CloseResult;
import app.moreapps.MoreAppsView;
import kotlin.jvm.internal.Intrinsics;

import kr.co.sysavan.cocos2dx.common.HostClientProxy;


/** Runs one of the app's small posted tasks (kinds 25-27), chosen by {@code kind}. */
public final class DispatchTask implements Runnable {
    /**
     * Only 25 and 26 have their own branches; any other value, not just 27, takes the default
     * branch.
     */
    public final int kind;
    /**
     * The casts in run throw ClassCastException when target or payload does not match the type
     * that the kind expects.
     */
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        ViewGroup viewGroup = null;
        switch (kind) {
            case 25:
                HostClientProxy.a((String) target, (String) payload);
                return;
            case 26:
                MoreAppsView moreAppsView = (MoreAppsView) target;
                CloseResult cause = (CloseResult) payload;
                int stateCode = MoreAppsView.defaultState;
                Intrinsics.checkNotNullParameter(moreAppsView, "this$0");
                CloseHandler closeHandler = moreAppsView.onCloseMoreAppsHandler;
                // A handler that is set takes over closing completely, so in that case the view
                // stays attached.
                if (closeHandler != null) {
                    closeHandler.onClose(moreAppsView, cause);
                    return;
                }
                if (moreAppsView.getParent() != null) {
                    ViewParent parent = moreAppsView.getParent();
                    if (parent instanceof ViewGroup) {
                        viewGroup = (ViewGroup) parent;
                    }
                    if (viewGroup != null) {
                        viewGroup.removeView(moreAppsView);
                        return;
                    }
                    return;
                }
                return;
            default:
                MoreAppsView pendingView = (MoreAppsView) target;
                Runnable completeBlock = (Runnable) payload;
                int stateCode2 = MoreAppsView.defaultState;
                Intrinsics.checkNotNullParameter(pendingView, "this$0");
                Intrinsics.checkNotNullParameter(completeBlock, "$completeBlock");
                // The flag is cleared and focus requested before the block runs, so the block
                // already sees the view as no longer loading.
                pendingView.loadPending = false;
                pendingView.requestFocus();
                completeBlock.run();
                return;
        }
    }
}
