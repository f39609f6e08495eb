/*
 * Collects a service config and a fallback; build hands the builder to ConfigHolder, which rejects
 * it unless setConfig and useDefault were both called first.
 */
package app.config;

import com.bumptech.glide.d_2;

public final class ConfigBuilder {
    public ServiceConfig config;
    public d_2 fallback;

    public final ConfigHolder build() {
        return new ConfigHolder(this);
    }

    public final void useDefault() {
        this.fallback = DefaultSource.DEFAULT;
    }

    public final void setConfig(InteractiveConfig config) {
        this.config = config;
    }
}
