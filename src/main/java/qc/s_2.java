package qc;

import java.io.InterruptedIOException;

/** okio.Sink under the name the decompiled files use: d is timeout, m is write. */
public interface s_2 {
    void close();

    void flush() throws InterruptedIOException;

    v_2 d();

    void m(e_2 source, long byteCount);
}
