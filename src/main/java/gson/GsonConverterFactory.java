package gson;

import com.google.gson.i_2;
import com.google.gson.p_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k9.a_2;

import m6.s5_2;

import p5.m_2;

import app.media.j_2;
import app.media.k_2;

/**
 * Builds converters from one shared Gson instance: a yields a request body converter, b an s5_2.
 * Both look up the adapter for the exact type.
 */
public final class GsonConverterFactory extends j_2 {

    public final i_2 gson;

    public GsonConverterFactory(final i_2 gson) {
        super();
        this.gson = gson;
    }

    // region Overrides of `j_2`

    @Override
    public final k_2 a(final Type type) {
        final a_2 key = new a_2<>(type);
        final i_2 gson = this.gson;
        final p_2 adapter = gson.c(key);
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final k_2 b(final Type type, final Annotation[] annotations, final m_2 retrofit) {
        final a_2 key = new a_2<>(type);
        final i_2 gson = this.gson;
        final p_2 adapter = gson.c(key);
        return new s5_2(gson, adapter, 27);
    }
}
