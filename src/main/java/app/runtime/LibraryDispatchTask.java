/*
 * Runs one of several unrelated library callbacks, chosen by kind, on whatever thread the task is
 * posted to. Each kind casts target and payload to its own pair of types, so an instance is only
 * valid with the kind it was built for; a mismatch fails with ClassCastException in run. Any kind
 * with no case, such as 1 or 18, does nothing. Kinds 5, 9 and 16 change state inside their target.
 * Kinds 20, 23 and 24 hand a computed value or an exception to a completer object instead of
 * returning it.
 */
package app.runtime;

import a4.u_2;

import a5.p0_2;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.util.Assertions;
import com.google.firebase.messaging.FirebaseMessaging;

import j8.c1_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;
import kr.co.sysavan.sscore.CurrentActivityCallbacks;

import p5.v_2;

import z3.a2_2;
import z3.b2_2;
import z3.c0_2;
import z3.e0_2;
import z3.f0_2;
import z3.i0_2;
import z3.k2_2;
import z3.l0_2;
import z3.m2_2;
import z3.o0_2;
import z3.r1_2;

/**
 * The library kinds (0-24) of the R8-merged posted tasks (fragment, profile installer, ExoPlayer,
 * Firebase); nothing in the app posts them. The app's own kinds are in DispatchTask.
 */
public final class LibraryDispatchTask implements Runnable {
    /**
     * Picks the switch case in run; target and payload are read only through the casts that case
     * makes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public LibraryDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /** Adds either the provider itself or, once resolved, its value to the holder's set. */
    private final void addToSet() {
        // Only kind 17 calls this, with a b8.p_2 target and a y8.c_2 payload.
        b8.p_2 holder = (b8.p_2) this.target;
        y8.c_2 provider = (y8.c_2) this.payload;
        Object value = provider;
        // The holder's lock covers the choice of set as well as the add, so the choice and the add
        // happen as one step for each call.
        synchronized (holder) {
            Set values;
            // With holder.b null, the unresolved provider itself goes into holder.a. Otherwise
            // provider.get() is called inside the lock and its result goes into holder.b.
            if (holder.b == null) {
                values = holder.a;
            } else {
                values = holder.b;
                value = provider.get();
            }
            values.add(value);
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // durationUnset and discontinuity start as the values kinds 9 and 5 fall back to.
        // positionUs keeps its start value unless kind 5 assigns it.
        ViewGroup viewGroup = null;
        boolean durationUnset = false;
        boolean discontinuity = true;
        long positionUs = -9223372036854775807L;
        switch (kind) {
            case 0:
                c1_2 fontCallback = (c1_2) target;
                Typeface typeface = (Typeface) payload;
                fontCallback.z(typeface);
                return;
            case 2:
                String tag = (String) target;
                b1.e_2 violation = (b1.e_2) payload;
                b1.b_2 policy = b1.c_2.a;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // This case never returns: it logs under the fragment strict-mode tag, then
                // rethrows the violation on the running thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                throw violation;
            case 3:
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                Context context = (Context) payload;
                Objects.requireNonNull(initializer);
                Handler handler;
                // From API 28, Handler.createAsync posts asynchronous messages, which sync
                // barriers on the main looper do not hold back. Older versions use a plain
                // main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // max is 1000, so nextInt gives 0 to 999. For example a draw of 250 posts i1.e_2
                // after 5250 ms. Every delay lies between 5000 and 5999 ms.
                int max = Math.max(1000, 1);
                Random random = new Random();
                handler.postDelayed(new i1.e_2(context, 0), random.nextInt(max + 0) + 5000);
                return;
            case 4:
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;
                service.getClass();
                q4.m_2.s(service, jobParameters);
                return;
            case 5:
                f0_2 player = (f0_2) target;
                i0_2 update = (i0_2) payload;
                // player.H is lowered by update.c on every call. The flags from update are copied
                // into I, J and K first, so they add up across calls that leave H above zero.
                int pending = player.H - update.c;
                player.H = pending;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                // Only when H reaches zero does the state in update.b get applied. Calls that
                // leave it positive stop after the flag copies.
                if (pending == 0) {
                    r1_2 state = update.b;
                    m2_2 timeline = state.a;
                    if (!player.i0.a.r() && timeline.r()) {
                        player.j0 = -1;
                        player.k0 = 0L;
                    }
                    if (!timeline.r()) {
                        // The state's timeline, as cast to b2_2, must hold as many entries as
                        // player.o. Each e0_2 in player.o then gets the child at the same index as
                        // its b.
                        List timelines = Arrays.asList(((b2_2) timeline).H);
                        Assertions.checkState(timelines.size() == player.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            e0_2 holder = (e0_2) player.o.get(index);
                            m2_2 child = (m2_2) timelines.get(index);
                            holder.b = child;
                        }
                    }
                    // With J set, a discontinuity is reported unless state.b equals player.i0.b
                    // and state.d equals player.i0.r. For example equal ids with d 1000 against r
                    // 1000 clears it.
                    if (player.J) {
                        if (state.b.equals(player.i0.b) && state.d == player.i0.r) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // Position is state.d when the timeline's r() is true or state.b.a()
                            // is true. Otherwise period.E, filled in by timeline.i for the
                            // period's uid, is added to state.d.
                            if (timeline.r() || state.b.a()) {
                                positionUs = state.d;
                            } else {
                                Object periodUid = state.b.a;
                                k2_2 period = player.n;
                                timeline.i(periodUid, period);
                                positionUs = state.d + period.E;
                            }
                        }
                    } else {
                        positionUs = -9223372036854775807L;
                        discontinuity = false;
                    }
                    // J is cleared before W is called, so the next update starts without the flag
                    // unless its own d is set.
                    player.J = false;
                    player.W(state, 1, player.K, false, discontinuity, player.I, positionUs, -1);
                    return;
                }
                return;
            case 6:
                l0_2 internal = (l0_2) target;
                a2_2 message = (a2_2) payload;
                Objects.requireNonNull(internal);
                try {
                    if (false) {
                        throw (z3.q_2) null;
                    }
                    l0_2.d(message);
                    return;
                } catch (z3.q_2 e) {
                    p5.n_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 7:
                f3.e_2 source = (f3.e_2) target;
                String mediaElementStateStr = (String) payload;
                c0_2 component = (c0_2) source.C;
                int version = p5.c0_2.a;
                u_2 sink = (u_2) component.A.r;
                a4.b_2 eventInfo = sink.V();
                sink.W(eventInfo, 1012, new a4.p_2(eventInfo, mediaElementStateStr, 1));
                return;
            case 8:
                d4.g_2 reference = (d4.g_2) target;
                o0_2 format = (o0_2) payload;
                d4.h_2 manager = reference.D;
                if (manager.O != 0 && !reference.C) {
                    Looper looper = manager.S;
                    Objects.requireNonNull(looper);
                    reference.B = manager.b(looper, reference.A, format, false);
                    manager.M.add(reference);
                }
                return;
            case 9:
                p0_2 mediaPeriod = (p0_2) target;
                e4.w_2 seekMap = (e4.w_2) payload;
                // The given seek map is kept only while mediaPeriod.R is null. Otherwise a new
                // e4.r_2 built with the start value of positionUs takes its place.
                mediaPeriod.Y = mediaPeriod.R == null ? seekMap : new e4.r_2(-9223372036854775807L);
                mediaPeriod.Z = seekMap.i();
                // durationUnset becomes true only when f0 is false and the seek map's i() equals
                // that same value. It then sets a0 and picks 7 rather than 1 for b0.
                if (!mediaPeriod.f0 && seekMap.i() == -9223372036854775807L) {
                    durationUnset = true;
                }
                mediaPeriod.a0 = durationUnset;
                mediaPeriod.b0 = durationUnset ? 7 : 1;
                mediaPeriod.G.q(mediaPeriod.Z, seekMap.e(), mediaPeriod.a0);
                // p() runs only while V is false.
                if (!mediaPeriod.V) {
                    mediaPeriod.p();
                    return;
                }
                return;
            case 10:
                f3.e_2 wrapper = (f3.e_2) target;
                Intrinsics.checkNotNull(wrapper.C);
                int staticCode = b5.c_2.k;
                throw null;
            case 11:
                v_2 supplier = (v_2) target;
                o5.q_2 consumer = (o5.q_2) payload;
                consumer.a(supplier.c());
                return;
            case 12:
                q5.u_2 dispatcher = (q5.u_2) target;
                String name = (String) payload;
                Objects.requireNonNull(dispatcher);
                int version2 = p5.c0_2.a;
                u_2 sink2 = (u_2) ((c0_2) dispatcher.b).A.r;
                a4.b_2 eventInfo2 = sink2.V();
                sink2.W(eventInfo2, 1019, new a4.p_2(eventInfo2, name, 0));
                return;
            case 13:
                q5.u_2 dispatcher2 = (q5.u_2) target;
                q5.w_2 videoSize = (q5.w_2) payload;
                Objects.requireNonNull(dispatcher2);
                int version3 = p5.c0_2.a;
                c0_2 component2 = (c0_2) dispatcher2.b;
                f0_2 player2 = component2.A;
                player2.g0 = videoSize;
                o0.c_2 event = new o0.c_2(17, videoSize);
                player2.l.l(25, event);
                return;
            case 14:
                q5.u_2 dispatcher3 = (q5.u_2) target;
                Exception exc = (Exception) payload;
                Objects.requireNonNull(dispatcher3);
                int version4 = p5.c0_2.a;
                u_2 sink3 = (u_2) ((c0_2) dispatcher3.b).A.r;
                a4.b_2 eventInfo3 = sink3.V();
                sink3.W(eventInfo3, 1030, new a4.k_2(eventInfo3, exc, 0));
                return;
            case 15:
                r5.k_2 surfaceOwner = (r5.k_2) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                // The old texture and surface are read before the fields are overwritten, so they
                // can still be released afterwards.
                SurfaceTexture oldTexture = surfaceOwner.G;
                Surface oldSurface = surfaceOwner.H;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceOwner.G = surfaceTexture;
                surfaceOwner.H = newSurface;
                // Every listener is moved to the new Surface before the old texture and surface
                // are released. On the first call both old values are null, so nothing is
                // released.
                for (c0_2 listener : (CopyOnWriteArrayList<c0_2>) surfaceOwner.A) {
                    listener.A.S(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 16:
                b8.r_2 deferred = (b8.r_2) target;
                y8.c_2 providedValue = (y8.c_2) payload;
                // b still holding the r_2.d marker means no value has been provided yet. A second
                // call finds it replaced and throws.
                if (deferred.b != b8.r_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                y8.a_2 pendingHandler;
                // The pending handler is taken and cleared, and the value stored, under the
                // deferred's lock. The handler is then called after the lock is left.
                synchronized (deferred) {
                    pendingHandler = deferred.a;
                    deferred.a = null;
                    deferred.b = providedValue;
                }
                pendingHandler.h(providedValue);
                return;
            case 17:
                addToSet();
                return;
            case 19:
                c8.a_2 factory = (c8.a_2) target;
                Runnable runnable = (Runnable) payload;
                // The factory's priority and, when set, its StrictMode thread policy are applied
                // to the current thread before the runnable runs. So this only takes effect when
                // run on the thread it is meant to configure.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy threadPolicy = factory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 20:
                Callable callable = (Callable) target;
                v3.e_2 completer = (v3.e_2) payload;
                try {
                    Object call = callable.call();
                    c8.h_2 future = (c8.h_2) completer.A;
                    int futureCode = c8.h_2.I;
                    Objects.requireNonNull(future);
                    // A null result is replaced by r.h_2.G before being offered. r.h_2.d runs only
                    // when r.h_2.F.h accepts the value for this future.
                    if (call == null) {
                        call = r.h_2.G;
                    }
                    if (r.h_2.F.h(future, null, call)) {
                        r.h_2.d(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    completer.A(e);
                    return;
                }
            case 21:
                m8.c_2 sender = (m8.c_2) target;
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                Objects.requireNonNull(sender);
                try {
                    p3.p_2 transport = sender.h;
                    m3.c_2 priority = m3.c_2.HIGHEST;
                    if (transport instanceof p3.p_2) {
                        p3.i_2 sendRequest = transport.a.c(priority);
                        p3.r_2.a().d.a(sendRequest, 1);
                    } else {
                        String logTag = "TRuntime.ForcedSender";
                        if (Log.isLoggable(logTag, 5)) {
                            Log.w(logTag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException e) {
                    // database errors are ignored; the latch is released either way
                }
                // The latch is counted down whether the send succeeded, logged a warning or hit an
                // SQLException. A thread waiting on it is released in each case.
                countDownLatch.countDown();
                return;
            case 22:
                CurrentActivityCallbacks measurement = (CurrentActivityCallbacks) target;
                Intent intent = (Intent) payload;
                Objects.requireNonNull(measurement);
                // Only the intent is used; the target is null-checked and then ignored.
                CurrentActivityCallbacks.a(intent);
                return;
            case 23:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                q6.j_2 taskSource = (q6.j_2) payload;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Tasks.await blocks until the token task finishes and throws if called on the
                    // main thread. So this kind must run on a background thread.
                    taskSource.a(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e) {
                    // A failed or interrupted wait goes to taskSource.a.l, so the waiting task
                    // ends with the exception rather than a token.
                    taskSource.a.l(e);
                    return;
                }
            case 24:
                e9.o_2 installations = (e9.o_2) target;
                q6.j_2 taskSource2 = (q6.j_2) payload;
                Objects.requireNonNull(installations);
                try {
                    // installations.a() is called on this thread, and its result or exception goes
                    // to taskSource2 the same way as in kind 23.
                    taskSource2.a(installations.a());
                    return;
                } catch (Exception e) {
                    taskSource2.a.l(e);
                    return;
                }
        }
    }
}
