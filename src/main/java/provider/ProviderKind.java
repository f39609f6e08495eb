/*
 * Three constants each wrap one AppAuth versioned browser matcher for a custom-tab browser.
 * matches hands a BrowserDescriptor to the wrapped matcher, which checks the browser's package,
 * signatures, version and custom-tab use.
 */
package provider;

import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.browser.VersionedBrowserMatcher;

/** The custom-tab browsers the sign-in prefers, each an AppAuth browser matcher. */
public enum ProviderKind {
    FIRST(VersionedBrowserMatcher.CHROME_CUSTOM_TAB),
    SECOND(VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB),
    THIRD(VersionedBrowserMatcher.FIREFOX_CUSTOM_TAB);

    private final BrowserMatcher matcher;

    ProviderKind(BrowserMatcher matcher) {
        this.matcher = matcher;
    }

    public boolean matches(BrowserDescriptor descriptor) {
        return matcher.matches(descriptor);
    }
}
