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

    public final int kind;

    public final Object target;

    public final Object argument;

    public DeferredTask(int i10, Object obj, Object obj2) {
        super(0);
        this.kind = i10;
        this.target = obj;
        this.argument = obj2;
    }

    public final void run() {
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (this.kind) {
            case 1:
                CameraProxy.nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete((String) obj2, !((Ref.BooleanRef) obj).element ? 2 : 0);
                break;
            case 2:
                ExoPlayerHelper exoPlayerHelper = (ExoPlayerHelper) obj2;
                exoPlayerHelper.player.setMediaItems(Collections.singletonList((MediaItem) obj));
                exoPlayerHelper.player.prepare();
                break;
            case 3:
                int requestCode = CustomTabWebActivity.REQUEST_CODE;
                String str = (String) obj2;
                Activity activity = (Activity) obj;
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
                ((PurchaseUiController) obj2).viewModel.requestPurchase((PurchaseRequest) obj);
                break;
            case 5:
                ProductFragment productFragment = (ProductFragment) obj2;
                int productFlags = ProductFragment.DEFAULT_FLAGS;
                productFragment.getViewModel().requestPurchase((PurchaseRequest) obj);
                break;
            case 6:
                ProductListFragment productListFragment = (ProductListFragment) obj2;
                int listFlags = ProductListFragment.FLAG_NONE;
                ValueChecks.consume(productListFragment.viewModel.getValue());
                throw null;
            default:
                ((kotlin.coroutines.Continuation) obj2).resumeWith(((Function0<Object>) obj).invoke());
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
