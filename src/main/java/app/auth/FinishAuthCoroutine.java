/*
 * Closes the management activity once a token exchange has ended. If PidAuthManager now reports a
 * logged-in state, the activity returns RESULT_OK with the current access token under
 * "access_token". Otherwise the failure is logged and the activity returns RESULT_CANCELED with an
 * AuthorizationException packed into the intent. Both branches finish the activity, disconnect the
 * browser and reset lastUpdateTime to 0.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.pinkfongid.PIDManagementActivity;
import kr.co.sysavan.sscore.TaggedLogger;
import net.openid.appauth.AuthorizationException;

public final class FinishAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PIDManagementActivity activity;
    /**
     * The error reported by the token exchange, or null if it reported none; it is read only on
     * the failure path.
     */
    public final AuthorizationException authResponse;

    public FinishAuthCoroutine(AuthorizationException tokenError, PIDManagementActivity pIDManagementActivity, Continuation continuation) {
        super(2, continuation);
        this.authResponse = tokenError;
        this.activity = pIDManagementActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once; the scope
        // argument is not used.
        return ((FinishAuthCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishAuthCoroutine(this.authResponse, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Activity activity2 = this.activity;
        // Success is judged from the shared auth state, not from authResponse, so an error passed
        // in is ignored when the state already holds a login.
        if (PidAuthManager.isLoggedIn()) {
            int stability = PIDManagementActivity.STABILITY;
            activity2.setResult(Activity.RESULT_OK, new Intent().putExtra("access_token", PidAuthManager.getAuthState().getAccessToken()));
            activity2.finish();
            PidAuthManager.disconnectBrowser();
            // Resetting lastUpdateTime to 0 lets StartLoginCoroutine start a new login immediately
            // instead of waiting out its 2000 ms gap.
            PidAuthManager.lastUpdateTime = 0;
        } else {
            TaggedLogger logger2 = PidAuthManager.logger;
            AuthorizationException tokenError = this.authResponse;
            String str;
            // If there is no error, or its error code string is null, the log line has nothing appended.
            if (tokenError == null || (str = tokenError.error) == null) {
                str = "";
            }
            // With the error "invalid_grant" the log reads "Authorization Code exchange
            // failedinvalid_grant", because concat adds no separator.
            logger2.error("Authorization Code exchange failed".concat(str), (Throwable) null);
            // A missing error is replaced by a server error, so the caller always
            // receives an error intent.
            if (tokenError == null) {
                tokenError = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.SERVER_ERROR, null);
            }
            int stability = PIDManagementActivity.STABILITY;
            PIDManagementActivity pIDManagementActivity = this.activity;
            pIDManagementActivity.getClass();
            // fromTemplate copies the type, code and description of tokenError into a new
            // exception, and toIntent packs it as an extra that AuthorizationException.fromIntent
            // can read back.
            Intent intent = AuthorizationException.fromTemplate(tokenError, null).toIntent();
            pIDManagementActivity.setResult(Activity.RESULT_CANCELED, intent);
            pIDManagementActivity.finish();
            PidAuthManager.disconnectBrowser();
            PidAuthManager.lastUpdateTime = 0;
        }
        return Unit.INSTANCE;
    }
}
