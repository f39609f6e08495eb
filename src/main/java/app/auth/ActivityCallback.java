/*
 * Passes the outcome of an AppAuth token exchange to a PidManagementJob, which is launched on the
 * management activity's lifecycle scope. As a result, the follow-up work is tied to that
 * activity's lifecycle and runs as a coroutine rather than inside the callback.
 */
package app.auth;

import androidx.lifecycle.LifecycleOwnerKt;
import async.CoroutineBuilders;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kr.co.sysavan.pinkfongid.PIDManagementActivity;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class ActivityCallback implements AuthorizationService.TokenResponseCallback {

    public final PIDManagementActivity activity;

    public ActivityCallback(PIDManagementActivity pIDManagementActivity) {
        this.activity = pIDManagementActivity;
    }

    @Override
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException tokenError) {
        int stability = PIDManagementActivity.STABILITY;
        PIDManagementActivity pIDManagementActivity = this.activity;
        Intrinsics.checkNotNullParameter(pIDManagementActivity, "this$0");
        // The response and the error are passed through unchanged, so either one may be null when
        // the job starts.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(pIDManagementActivity), null, new PidManagementJob(tokenResponse, tokenError, pIDManagementActivity, (Continuation) null), 3);
    }
}
