package app.auth;

import kotlin.jvm.functions.Function0;
import kr.co.sysavan.sscore.AppContextHolder;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserSelector;

/**
 * Picks the browser sign-in pages open in: the one AppAuth selects (the default browser first,
 * custom-tab capable ones preferred), or null when none is installed.
 */
public final class SignInBrowserPicker implements Function0 {
    public static final SignInBrowserPicker INSTANCE = new SignInBrowserPicker();

    @Override
    public final Object invoke() {
        return BrowserSelector.select(AppContextHolder.getSharedApplication(), AnyBrowserMatcher.INSTANCE);
    }
}
