/*
 * A Retrofit converter factory that uses one Gson instance for both directions. Each method asks
 * Gson for the TypeAdapter of the requested Type and wraps it. Request bodies get a
 * GsonRequestBodyConverter, and response bodies get an s5_2.
 */
package gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m6.s5_2;

import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        super();
        this.gson = gson;
    }

    // region Overrides of `Converter.Factory`

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, final Retrofit retrofit) {
        // A new TypeToken is built on each call, and the annotations and the Retrofit instance are
        // ignored. The factory therefore never declines a type by returning null.
        final TypeToken key = TypeToken.get(type);
        final Gson gson = this.gson;
        final TypeAdapter adapter = gson.getAdapter(key);
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        final TypeToken key = TypeToken.get(type);
        final Gson gson = this.gson;
        final TypeAdapter adapter = gson.getAdapter(key);
        return new s5_2(gson, adapter, 27);
    }
}
