package app.moreapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bravarel.BravaRelDialog;
import app.runtime.DispatchTask;
import app.util.AppUtils;

import kotlin.Unit;

import kr.co.sysavan.sscore.MarketLauncher;

import org.json.JSONObject;

/**
 * The more-apps page's posted actions (R8-merged). kind 10: the parental gate before an action
 * (a = view, b = action, c = its name); a right answer hands the action to DispatchTask kind 27.
 * kind 11: install or launch the app whose info the page gave (a = info, b = bridge, c = view):
 * its URL scheme when an app opens it, else the store page of its "package".
 */
public final class MoreAppsAction implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public MoreAppsAction(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                MoreAppsView view = (MoreAppsView) a;
                Runnable action = (Runnable) b;
                MoreAppsLog.log.debug("gate before " + c, null);
                new BravaRelDialog((Activity) view.getContext(), () -> {
                    view.post(new DispatchTask(27, view, action));
                    return Unit.INSTANCE;
                }, null).show();
                return;
            }
            default: {
                JSONObject info = (JSONObject) a;
                AppBridge bridge = (AppBridge) b;
                MoreAppsView view = (MoreAppsView) c;
                view.appInfo = info;
                String scheme = AppBridge.getUrlSchemeFromAppInfo(bridge, info, false);
                String packageName = bridge.getAppInfoValue(info, "package");
                if (!scheme.isEmpty() && AppUtils.isAppInstalled(Uri.parse(scheme), packageName)) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)));
                    return;
                }
                MarketLauncher.openMarketPage(view.config, packageName, false, null);
                return;
            }
        }
    }
}
