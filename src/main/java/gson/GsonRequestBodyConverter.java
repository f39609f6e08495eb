package gson;

import com.google.gson.i_2;
import com.google.gson.p_2;

import fc.f0_2;
import fc.v_2;

import java.io.EOFException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

import qc.e_2;
import qc.h_2;

import app.media.k_2;

import app.callbacks.q_2;

/**
 * Serializes a value to UTF-8 JSON bytes and wraps them with the application/json media type.
 */
public final class GsonRequestBodyConverter implements k_2 {

    public final i_2 gson;
    public final p_2 adapter;

    @NotNull
    public static final v_2 JSON_MEDIA_TYPE;
    @NotNull
    public static final Charset UTF_8;

    public GsonRequestBodyConverter(final i_2 gson, final p_2 adapter) {
        super();
        this.gson = gson;
        this.adapter = adapter;
    }

    // region Companion

    static {
        JSON_MEDIA_TYPE = v_2.a("application/json; charset=UTF-8");
        UTF_8 = (Charset) Charset.forName("UTF-8");
    }

    // region Implementation of `k_2` interface

    @NotNull
    @Override
    public final f0_2 l(final Object any) {
        final e_2 responseBuffer = new e_2();
        final i_2 gson;
        final l9.b_2 jsonWriter = (gson = this.gson).e(new OutputStreamWriter(new q_2(responseBuffer), UTF_8));
        this.adapter.c(jsonWriter, any);
        // Close before reading responseBuffer so characters still held by the writer reach it; q_2
        // ignores close, so the buffer stays readable.
        jsonWriter.close();
        final byte[] m;
        h_2 byteString = h_2.D;
        try {
            // Reads all B bytes. An EOFException here is treated as a broken invariant and becomes
            // an AssertionError.
            m = responseBuffer.Y(responseBuffer.B);
        } catch (EOFException e) { throw new AssertionError(e); }
        byteString = new h_2(m);
        final f0_2 OK;
        v_2 JSON_MEDIA_TYPE;
        OK = new f0_2((JSON_MEDIA_TYPE = GsonRequestBodyConverter.JSON_MEDIA_TYPE), byteString);
        return OK;
    }
}
