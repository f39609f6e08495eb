/*
 * An OutputStream that forwards to one of two targets chosen by the constructor: a
 * FileOutputStream when A is 0, or an okio Buffer when A is 1, with B holding the target. Every
 * write and flush switches on A and passes the call to the target. close does nothing in either
 * mode, so the target stays open after a wrapping writer is closed.
 */
package app.callbacks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okio.Buffer;

public final class q_2 extends OutputStream {

    // A == 0: writes to a FileOutputStream and ignores close(); A == 1: writes into an okio Buffer
    public final int A;
    public final Object B;

    public q_2(final FileOutputStream target) {
        super();
        this.A = 0;
        this.B = target;
    }

    public q_2(final Buffer target) {
        super();
        this.A = 1;
        this.B = target;
    }

    /**
     * Empty in both modes, so closing this stream, or a writer around it, never closes the file
     * and keeps the buffer usable.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void flush() throws IOException {
        switch (this.A) {
            case 0:
                ((FileOutputStream) this.B).flush();
                return;
            // Buffer mode has nothing to flush, because every write puts its bytes straight into
            // the buffer.
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.A) {
            case 1:
                // Buffer mode describes itself as the buffer's text followed by .outputStream().
                return (Buffer) this.B + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public final void write(final int b0) throws IOException {
        final Object target = this.B;
        switch (this.A) {
            case 0:
                ((FileOutputStream) target).write(b0);
                return;
            default:
                ((Buffer) target).writeByte(b0);
                return;
        }
    }

    @Override
    public final void write(final byte[] data) throws IOException {
        switch (this.A) {
            case 0:
                ((FileOutputStream) this.B).write(data);
                return;
            default:
                // Buffer mode goes through OutputStream.write(byte[]), which passes the whole
                // array to the three-argument write below.
                super.write(data);
                return;
        }
    }

    @Override
    public final void write(final byte[] data, final int off, final int len) throws IOException {
        final Object target = this.B;
        switch (this.A) {
            case 0:
                ((FileOutputStream) target).write(data, off, len);
                return;
            default:
                ((Buffer) target).write(data, off, len);
                return;
        }
    }
}
