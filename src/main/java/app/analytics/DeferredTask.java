package app.analytics;

import a2.Outlines;

import a5.a1_2;
import a5.q_2;

import android.app.Activity;
import android.content.Context;

import ca.m_2;

import e4.Monitor;

import purchaseflow.PurchaseManager;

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

import p5.c0_2;

import kotlin.Unit;

import t7.e1_2;

import z3.b2_2;
import z3.d1_2;
import z3.e0_2;
import z3.f0_2;
import z3.h0_2;
import z3.m1_2;
import z3.r1_2;

public final class DeferredTask extends ca.h_2 implements ba.a_2 {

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
                CameraProxy.nativeNotifyOnCameraProxyRegisterPhotoAlbumComplete((String) obj2, !((m_2) obj).A ? 2 : 0);
                break;
            case 2:
                ExoPlayerHelper exoPlayerHelper = (ExoPlayerHelper) obj2;
                f0_2 player = exoPlayerHelper.player;
                List mediaItems = Collections.singletonList((d1_2) obj);
                player.Y();
                ArrayList mediaSources = new ArrayList();
                for (int i10 = 0; i10 < mediaItems.size(); i10++) {
                    d1_2 mediaItem = (d1_2) mediaItems.get(i10);
                    mediaSources.add(player.q.b(mediaItem));
                }
                player.Y();
                player.y();
                player.u();
                player.H++;
                ArrayList holders = player.o;
                if (!holders.isEmpty()) {
                    player.L(holders.size());
                }
                ArrayList newHolders = new ArrayList();
                for (int i11 = 0; i11 < mediaSources.size(); i11++) {
                    m1_2 holder = new m1_2((a5.a_2) mediaSources.get(i11), player.p);
                    newHolders.add(holder);
                    Object uid = holder.b;
                    q_2 timeline = holder.a.o;
                    holders.add(i11 + 0, new e0_2(timeline, uid));
                }
                player.M = player.M.a(newHolders.size());
                b2_2 playlist = new b2_2(holders, player.M);
                boolean emptyPlaylist = playlist.r();
                int count = playlist.D;
                if (!emptyPlaylist && -1 >= count) {
                    throw new q6.b_2();
                }
                int startIndex = playlist.b(player.G);
                r1_2 info = player.G(player.i0, playlist, player.H(playlist, startIndex, -9223372036854775807L));
                int state = info.e;
                if (startIndex != -1 && state != 1) {
                    state = (playlist.r() || startIndex >= count) ? 4 : 2;
                }
                r1_2 newInfo = info.f(state);
                long startTime = c0_2.B(-9223372036854775807L);
                a1_2 order = player.M;
                player.k.H.a(17, new h0_2(newHolders, order, startIndex, startTime)).a();
                player.W(newInfo, 0, 1, false, !player.i0.b.a.equals(newInfo.b.a) && !player.i0.a.r(), 4, player.v(newInfo), -1);
                exoPlayerHelper.player.J();
                break;
            case 3:
                int requestCode = CustomTabWebActivity.REQUEST_CODE;
                String str = (String) obj2;
                Activity activity = (Activity) obj;
                if (activity == null) {
                    Monitor monitor = ActivityTracker.lock;
                    activity = ActivityTracker.currentActivity();
                    if (activity == null) {
                        return;
                    }
                }
                CommonHelper.openChromeTab(activity, str);
                break;
            case 4:
                ((PurchaseManager) obj2).purchaseHandler.purchase((PurchaseRequest) obj);
                break;
            case 5:
                ProductFragment productFragment = (ProductFragment) obj2;
                int productFlags = ProductFragment.DEFAULT_FLAGS;
                productFragment.getViewModel().startPurchase((PurchaseRequest) obj);
                break;
            case 6:
                ProductListFragment productListFragment = (ProductListFragment) obj2;
                int listFlags = ProductListFragment.DEFAULT_FLAGS;
                Outlines.consume(productListFragment.viewModel.getValue());
                throw null;
            default:
                ((kotlin.coroutines.Continuation) obj2).resumeWith(((ba.a_2) obj).j());
                break;
        }
    }

    @Override
    public final Object j() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                StatisticsStore statisticsStore = (StatisticsStore) this.argument;
                String str = statisticsStore.tag;
                String fileName = e1_2.L(".preferences_pb", str);
                return new File(context.getApplicationContext().getFilesDir(), e1_2.L(fileName, "datastore/"));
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
