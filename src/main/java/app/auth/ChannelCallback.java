/*
 * Turns AppAuth's token callback into a coroutine resume: the waiting continuation receives the
 * response and the error together as one Pair.
 */
package app.auth;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class ChannelCallback implements AuthorizationService.TokenResponseCallback {
    public final Continuation channel;

    public ChannelCallback(SafeContinuation safeContinuation) {
        this.channel = safeContinuation;
    }

    @Override
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException tokenError) {
        Pair outcome = new Pair(tokenResponse, tokenError);
        // Both halves are kept even when one is null. A SafeContinuation can be resumed only once,
        // so this callback must fire at most once per instance.
        channel.resumeWith(outcome);
    }
}
