/*
 * Reconciles the in-memory auth state with values stored through PidProviderUtil, then publishes a
 * user state. It first reads the stored refresh token, tokenExpiry and cachedKey. If the stored
 * refresh token differs from the one in PidAuthManager's AuthState, it builds a new AuthState from
 * the PidConfig endpoints, seeds it with the stored token when that token is non-empty, and saves
 * it. It then pushes a UserState built from tokenExpiry, cachedKey and isLoggedIn into
 * authStateFlow. PidAuthManager.config must already be set on that path, or an
 * uninitialized-property exception is thrown.
 */
package app.auth;

import java.util.Collections;
import java.util.Map;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

public final class LoadSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        PidAuthManager manager = PidAuthManager.instance;
        String str = PidAuthManager.getAuthState().getRefreshToken();
        if (str == null) {
            // A missing in-memory refresh token is treated as empty, so it matches a stored empty
            // value and no resync happens.
            str = "";
        }
        String str2 = (String) PidProviderUtil.getOrDefault("", "REFRESH_TOKEN");
        // tokenExpiry and cachedKey come from the "USERID" and "EMAIL" entries, defaulting to 0
        // and empty; they later fill UserState's userId and userEmail.
        PidAuthManager.tokenExpiry = ((Number) PidProviderUtil.getOrDefault(new Long(0), "USERID")).longValue();
        PidAuthManager.cachedKey = (String) PidProviderUtil.getOrDefault("", "EMAIL");
        if (!Intrinsics.areEqual(str2, str)) {
            PidAuthManager.logger.info("sync - new refresh token found", null);
            PidConfig pidConfig = PidAuthManager.config;
            if (pidConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                throw null;
            }
            // A fresh AuthState starts with only the service configuration and no tokens, so a
            // stored empty token leaves it without any token.
            AuthState authState = new AuthState(pidConfig.createAuthRequest());
            if (str2.length() > 0) {
                PidConfig pidConfig2 = PidAuthManager.config;
                if (pidConfig2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                    throw null;
                }
                AuthorizationServiceConfiguration createAuthRequest = pidConfig2.createAuthRequest();
                PidConfig pidConfig3 = PidAuthManager.config;
                if (pidConfig3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pidConfig");
                    throw null;
                }
                String str3 = pidConfig3.clientId;
                TokenRequest tokenRequest = new TokenRequest.Builder(createAuthRequest, str3).setGrantType("refresh_token").setRefreshToken(str2).build();
                Map emptyParameters = Collections.emptyMap();
                // Applies a synthetic Bearer token response that carries only the stored refresh
                // token, so the state holds that refresh token without any access token.
                authState.update(new TokenResponse.Builder(tokenRequest).setTokenType("Bearer").setRefreshToken(str2).setAdditionalParameters(emptyParameters).build(), null);
            }
            PidAuthManager.saveAuthState(authState);
        }
        MutableStateFlow mutableStateFlow = PidAuthManager.authStateFlow;
        boolean isLoggedIn = PidAuthManager.isLoggedIn();
        long userId = PidAuthManager.tokenExpiry;
        String str4 = PidAuthManager.cachedKey;
        // The state is published even when nothing was resynced. A MutableStateFlow drops a value
        // equal to its current one, and UserState.equals decides that equality.
        mutableStateFlow.setValue(new UserState(userId, str4, isLoggedIn));

        return Unit.INSTANCE;
    }
}
