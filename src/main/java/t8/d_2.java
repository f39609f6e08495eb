/*
 * Keeps a map from class to encoder and fills it through a chainable registration method.
 */
package t8;

import java.util.HashMap;
import java.util.Map;

/** firebase-encoders-json's JsonDataEncoderBuilder: a(type, encoder) = registerEncoder. */
public final class d_2 implements s8.a_2 {
    public final Map<Class<?>, Object> encoders = new HashMap<>();

    public d_2 a(Class<?> type, Object encoder) {
        // A second encoder for the same class replaces the first. Returning this lets calls be
        // chained.
        encoders.put(type, encoder);
        return this;
    }
}
