/*
 * An AppAuth browser matcher that accepts only the single browser chosen by SignInBrowserPicker.
 */
package app.auth;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserMatcher;

public final class BrowserChecker implements BrowserMatcher {
    public final Lazy browserDescriptor;

    public BrowserChecker() {
        SignInBrowserPicker initializer = SignInBrowserPicker.INSTANCE;
        // The choice is resolved lazily on the first matches call and then reused for every later
        // comparison.
        this.browserDescriptor = LazyKt.lazy(initializer);
    }

    @Override
    public final boolean matches(BrowserDescriptor browserDescriptor) {
        Intrinsics.checkNotNullParameter(browserDescriptor, "descriptor");
        // Matching uses BrowserDescriptor equality, not the package name alone.
        return Intrinsics.areEqual((BrowserDescriptor) this.browserDescriptor.getValue(), browserDescriptor);
    }
}
