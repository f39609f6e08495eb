package app.analytics;

import app.auth.LoadSessionCoroutine;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A merged group of the app's no-argument callbacks, selected by kind. Kind 12 (after a logout):
 * the session sync runs again, so the signed-out user is published.
 */
public final class SwitchCallback extends Lambda<Object> implements Function0<Object> {
    public final int kind;

    public SwitchCallback(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        new LoadSessionCoroutine(null).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
