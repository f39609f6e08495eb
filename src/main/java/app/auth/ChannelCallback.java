package app.auth;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class ChannelCallback implements bc.l_2 {
    public final Continuation channel;

    public ChannelCallback(SafeContinuation safeContinuation) {
        this.channel = safeContinuation;
    }

    /**
     * Resumes the suspended caller with the response/error pair. A SafeContinuation may be resumed
     * only once.
     */
    @Override
    public final void a(bc.a0_2 tokenResponse, bc.f_2 tokenError) {
        Pair outcome = new Pair(tokenResponse, tokenError);
        channel.resumeWith(outcome);
    }
}
