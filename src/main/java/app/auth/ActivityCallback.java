package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kr.co.sysavan.pinkfongid.PIDManagementActivity;

public final class ActivityCallback implements bc.l_2 {

    public final PIDManagementActivity activity;

    public ActivityCallback(PIDManagementActivity pIDManagementActivity) {
        this.activity = pIDManagementActivity;
    }

    /**
     * Does no work here. The response and error pass unchanged to a PidManagementJob, which is
     * started in a scope taken from the activity.
     */
    @Override
    public final void a(bc.a0_2 tokenResponse, bc.f_2 tokenError) {
        int stability = PIDManagementActivity.STABILITY;
        PIDManagementActivity pIDManagementActivity = this.activity;
        Intrinsics.checkNotNullParameter(pIDManagementActivity, "this$0");
        qc.q_2.R(com.bumptech.glide.e_2.i(pIDManagementActivity), null, new PidManagementJob(tokenResponse, tokenError, pIDManagementActivity, (Continuation) null), 3);
    }
}
