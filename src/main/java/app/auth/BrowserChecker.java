package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserChecker implements cc.b_2 {
    public final s9.i_2 browserDescriptor;

    public BrowserChecker() {
        o7.b_2 initializer = o7.b_2.N;
        this.browserDescriptor = new s9.i_2(initializer);
    }

    /**
     * Accepts a browser only when its descriptor equals the stored one.
     */
    @Override
    public final boolean t(cc.a_2 browserDescriptor) {
        Intrinsics.checkNotNullParameter(browserDescriptor, "descriptor");
        return Intrinsics.areEqual((cc.a_2) this.browserDescriptor.getValue(), browserDescriptor);
    }
}
