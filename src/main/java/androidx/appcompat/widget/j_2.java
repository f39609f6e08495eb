package androidx.appcompat.widget;

import api.requests.AuthResponse;
import signin.SignInClient;

/** An R8-merged Runnable group under its decompiled name. Kind 19 hands a sign-in response to its client. */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((SignInClient) first).onSignInResponse((AuthResponse) second);
    }
}
