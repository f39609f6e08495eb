package app.auth;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kr.co.sysavan.sscore.Logger2;

/**
 * Reconciles in-memory auth state with the stored refresh token, then publishes a UserState.
 */
public final class LoadSessionCoroutine extends SuspendLambda implements Function2 {
    public LoadSessionCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSessionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSessionCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        w7.b_2.q(obj);
        PidAuthManager manager = PidAuthManager.instance;
        // A null in-memory token reads as "". A missing stored token also reads as "", so both
        // being absent counts as in sync.
        String str = PidAuthManager.getAuthState().a;
        if (str == null) {
            str = "";
        }
        String str2 = (String) PidProviderUtil.getOrDefault("", "REFRESH_TOKEN");
        // The value stored under USERID goes into tokenExpiry and is later published as the user
        // id.
        PidAuthManager.tokenExpiry = ((Number) PidProviderUtil.getOrDefault(new Long(0), "USERID")).longValue();
        PidAuthManager.cachedKey = (String) PidProviderUtil.getOrDefault("", "EMAIL");
        // The state is rebuilt only when the stored token differs. An empty stored token leaves
        // the new state without a token response.
        if (!Intrinsics.areEqual(str2, str)) {
            Logger2.info(PidAuthManager.logger, "sync - new refresh token found");
            PidConfig pidConfig = PidAuthManager.config;
            if (pidConfig == null) {
                // pidConfig must be set before this runs; otherwise it throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                throw null;
            }
            bc.b_2 authState = new bc.b_2(pidConfig.createAuthRequest());
            if (str2.length() > 0) {
                PidConfig pidConfig2 = PidAuthManager.config;
                if (pidConfig2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                    throw null;
                }
                bc.m_2 createAuthRequest = pidConfig2.createAuthRequest();
                PidConfig pidConfig3 = PidAuthManager.config;
                if (pidConfig3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                    throw null;
                }
                String str3 = pidConfig3.clientId;
                j2.k_2 request = new j2.k_2(createAuthRequest, str3);
                qc.q_2.m("grantType cannot be null or empty", "refresh_token");
                request.d = "refresh_token";
                qc.q_2.m("refresh token cannot be empty if defined", str2);
                request.h = str2;
                bc.z_2 tokenRequest = request.e();
                Map emptyParameters = Collections.emptyMap();
                qc.q_2.m("refresh token must not be empty if defined", str2);
                qc.q_2.m("token type must not be empty if defined", "Bearer");
                // Feeds the new state a token response built from a refresh_token request carrying
                // the stored token.
                authState.d(new bc.a0_2(tokenRequest, "Bearer", null, null, null, str2, null, (Map) emptyParameters), null);
            }
            // Saved even when empty, so the stored and in-memory states agree afterwards.
            PidAuthManager.saveAuthState(authState);
        }
        kotlinx.coroutines.flow.s_2 mutableStateFlow = PidAuthManager.authStateFlow;
        boolean isLoggedIn = PidAuthManager.isLoggedIn();
        long userId = PidAuthManager.tokenExpiry;
        String str4 = PidAuthManager.cachedKey;
        // Emitted on every run, whether or not anything changed.
        mutableStateFlow.e(new UserState(userId, str4, isLoggedIn));

        return Unit.INSTANCE;
    }
}
