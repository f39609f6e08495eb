package gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

/**
 * Serializes a value to UTF-8 JSON bytes and wraps them with the application/json media type.
 */
public final class GsonRequestBodyConverter implements Converter<Object, RequestBody> {

    public final Gson gson;
    public final TypeAdapter adapter;

    @NotNull
    public static final MediaType JSON_MEDIA_TYPE;
    @NotNull
    public static final Charset UTF_8;

    public GsonRequestBodyConverter(final Gson gson, final TypeAdapter adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    // region Companion

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = (Charset) Charset.forName("UTF-8");
    }

    // region Implementation of `Converter` interface

    @NotNull
    @Override
    public final RequestBody convert(final Object any) throws IOException {
        final Buffer responseBuffer = new Buffer();
        final Gson gson;
        final JsonWriter jsonWriter = (gson = this.gson).newJsonWriter(new OutputStreamWriter(responseBuffer.outputStream(), UTF_8));
        this.adapter.write(jsonWriter, any);
        // Close before reading responseBuffer so characters still held by the writer reach it; the
        // buffer's output stream ignores close, so the buffer stays readable.
        jsonWriter.close();
        final byte[] m;
        ByteString byteString = ByteString.EMPTY;
        try {
            // Reads all the bytes. An EOFException here is treated as a broken invariant and becomes
            // an AssertionError.
            m = responseBuffer.readByteArray(responseBuffer.size());
        } catch (EOFException e) { throw new AssertionError(e); }
        byteString = ByteString.of(m);
        final RequestBody OK;
        MediaType JSON_MEDIA_TYPE;
        OK = RequestBody.create((JSON_MEDIA_TYPE = GsonRequestBodyConverter.JSON_MEDIA_TYPE), byteString);
        return OK;
    }
}
