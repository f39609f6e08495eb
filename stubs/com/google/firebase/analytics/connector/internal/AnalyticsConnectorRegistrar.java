package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase Analytics' component registrar (play-services-measurement-api, not here):
 * the component factory MediaPlaybackFactory.n hands on to. With no analytics here, it gives no
 * connector.
 */
public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
