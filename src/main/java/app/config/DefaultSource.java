/*
 * Supplies the single shared DEFAULT instance that ConfigBuilder.useDefault stores as its
 * fallback.
 */
package app.config;

import com.bumptech.glide.d_2;

public final class DefaultSource extends d_2 {
    public static final DefaultSource DEFAULT = new DefaultSource();
}
