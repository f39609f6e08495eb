package app.media;

import java.io.IOException;

import retrofit2.Converter;

/** retrofit2.Converter under the name the decompiled files use: l is convert. */
public interface k_2<F, T> extends Converter<F, T> {
    T l(F value) throws IOException;

    @Override
    default T convert(F value) throws IOException {
        return l(value);
    }
}
