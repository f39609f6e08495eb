package qc;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

/**
 * okio's RealBufferedSink under its decompiled name, over a sink of the decompiled files (s_2):
 * a is okio's buffered sink writing into it.
 */
public final class n_2 {
    public final BufferedSink a;

    public n_2(final s_2 sink) {
        this.a = Okio.buffer(new Sink() {
            @Override
            public void write(Buffer source, long byteCount) {
                e_2 chunk = new e_2();
                chunk.A.write(source, byteCount);
                sink.m(chunk, byteCount);
            }

            @Override
            public void flush() throws IOException {
                sink.flush();
            }

            @Override
            public Timeout timeout() {
                return sink.d();
            }

            @Override
            public void close() {
                sink.close();
            }
        });
    }

    public void close() throws IOException {
        a.close();
    }
}
