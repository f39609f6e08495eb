/*
 * Bundles a kind code with two untyped slots, so that one small callback object can carry several
 * unrelated deferred actions. Callers enter through invoke, and each kind casts target and
 * argument to the types its branch needs. Kind 0 returns a File for a preferences store built from
 * a Context and a StatisticsStore. Every other kind delegates to run and returns Unit. The caller
 * must pair each kind with matching objects, because a mismatch fails with ClassCastException only
 * when the task executes.
 */
package app.analytics;

import values.ValueChecks;

import android.app.Activity;
import android.content.Context;

import purchaseflow.PurchaseUiController;

import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.membership.product.ProductFragment;

import oblerio.ProductListFragment;

import kr.co.sysavan.cocos2dx.common.CameraProxy;
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper;
import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;
import kr.co.sysavan.pinkfongid.membership.ui.CustomTabWebActivity;
import kr.co.sysavan.sscore.ActivityTracker;

import kotlin.Unit;

import com.google.android.exoplayer2.MediaItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kr.co.sysavan.sscore.RunOnceGuard;

public final class DeferredTask extends Lambda<Object> implements Function0<Object> {

    /**
     * Selects the branch in both invoke and run; 0 has meaning only in invoke, and any value
     * outside 1 to 6 falls to run's default branch.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public DeferredTask(int kind, Object target, Object argument) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 1:
                // Reads the flag at run time, so changes made to the shared ref after construction
                // count; true sends status 0 and false sends 2, with target passed as the string.
                CameraProxy.nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete((String) target, !((Ref.BooleanRef) argument).element ? 2 : 0);
                break;
            case 2:
                ExoPlayerHelper exoPlayerHelper = (ExoPlayerHelper) target;
                // The single item replaces the whole playlist, and prepare must follow so that
                // this new item is the one loaded.
                exoPlayerHelper.player.setMediaItems(Collections.singletonList((MediaItem) argument));
                exoPlayerHelper.player.prepare();
                break;
            case 3:
                int requestCode = CustomTabWebActivity.REQUEST_CODE;
                String str = (String) target;
                Activity activity = (Activity) argument;
                // With no activity supplied, the tracker's current activity is used instead; if
                // that is also null, nothing is opened.
                if (activity == null) {
                    RunOnceGuard monitor = ActivityTracker.lock;
                    activity = ActivityTracker.currentActivity();
                    if (activity == null) {
                        return;
                    }
                }
                CommonHelper.openChromeTab(activity, str);
                break;
            case 4:
                ((PurchaseUiController) target).viewModel.requestPurchase((PurchaseRequest) argument);
                break;
            case 5:
                ProductFragment productFragment = (ProductFragment) target;
                int productFlags = ProductFragment.DEFAULT_FLAGS;
                productFragment.getViewModel().requestPurchase((PurchaseRequest) argument);
                break;
            case 6:
                ProductListFragment productListFragment = (ProductListFragment) target;
                int listFlags = ProductListFragment.FLAG_NONE;
                ValueChecks.consume(productListFragment.viewModel.getValue());
                throw null;
            default:
                ((kotlin.coroutines.Continuation) target).resumeWith(((Function0<Object>) argument).invoke());
                break;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                StatisticsStore statisticsStore = (StatisticsStore) this.argument;
                String str = statisticsStore.tag;
                String fileName = str + ".preferences_pb";
                // Using the application context keeps the path the same whichever context was
                // passed; for example, tag "SSStatistics" gives
                // filesDir/datastore/SSStatistics.preferences_pb.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
            case 1:
                run();
                return Unit.INSTANCE;
            case 2:
                run();
                return Unit.INSTANCE;
            case 3:
                run();
                return Unit.INSTANCE;
            case 4:
                run();
                return Unit.INSTANCE;
            case 5:
                run();
                return Unit.INSTANCE;
            case 6:
                run();
                return Unit.INSTANCE;
            default:
                run();
                return Unit.INSTANCE;
        }
    }
}
