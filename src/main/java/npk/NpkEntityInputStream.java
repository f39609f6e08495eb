/*
 * Is an InputStream over an NpkEntity whose data may still be arriving. A read first polls every
 * 100 ms until the native ready size passes the current position. It then reads through readInto
 * and retries zero-byte results up to 50 times. The size is captured once at construction and the
 * position is tracked only here. close marks this stream closed but leaves the entity open.
 */
package npk;

import java.io.IOException;
import java.io.InputStream;

import kr.co.sysavan.android_npk2.NPKApi;

import checks.NullChecks;

public final class NpkEntityInputStream extends InputStream {
    public final byte[] buffer;
    public volatile boolean closed;
    public final NpkEntity entity;
    public int position;
    public final int size;

    public NpkEntityInputStream(NpkEntity npkEntity) {
        this.entity = npkEntity;
        // getSize returns -1 for an entity that is already closed. In that case every read returns
        // -1 at once, because position 0 is not below the size.
        this.size = npkEntity.getSize();
        // The 4-byte buffer is used only by the single-byte read.
        this.buffer = new byte[4];
        this.closed = npkEntity.isClosed();
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.size - this.position;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        this.closed = true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        byte[] single = this.buffer;
        if (read(single, 0, 1) == -1) {
            return -1;
        }
        // Masking maps the signed byte to 0–255, so a 0xFF byte returns 255 instead of looking
        // like end of stream.
        return single[0] & 255;
    }

    @Override // java.io.InputStream
    public final long skip(long count) {
        if (count <= 0) {
            return 0L;
        }
        // Skipping is forward only and clamped to the end. For example, with size 100 and position
        // 90, skipping 25 moves to 100 and returns 10.
        long target = this.position + count;
        int total = this.size;
        if (target > total) {
            target = total;
        }
        long skipped = target - this.position;
        this.position = (int) target;
        return skipped;
    }

    @Override // java.io.InputStream
    public final int read(byte[] b, int offset, int length) throws IOException {
        boolean streamClosed;
        NullChecks.checkNotNullParameter(b, "b");
        if (offset < 0 || length < 0 || length > b.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        int start = this.position;
        int total = this.size;
        if (start >= total) {
            return -1;
        }
        // Caps the request at the bytes left before the end of the entity.
        int min = Math.min(total - start, length);
        int readySize;
        // wait until the entity has data ready beyond the current position
        while (true) {
            NpkEntity npkEntity = this.entity;
            synchronized (npkEntity) {
                NpkPackage npkPackage = npkEntity.npkPackage;
                readySize = -1;
                if (npkPackage != null) {
                    synchronized (npkPackage) {
                        if (!npkPackage.isReleased()) {
                            readySize = NPKApi.getEntityReadySize(npkEntity.entityHandle);
                        }
                    }
                }
            }
            int currentPosition = this.position;
            // The loop waits while the entity is not fully ready and no ready bytes lie past the
            // position. A ready size of -1 from a closed entity or a released package keeps it
            // waiting, and the closed check below then throws.
            if (readySize != this.size && currentPosition >= readySize) {
                sleepBeforeRetry();
                NpkEntity waitEntity = this.entity;
                streamClosed = this.closed || waitEntity.isClosed();
                if (streamClosed) {
                    throw new IOException("Stream is closed");
                }
            } else {
                break;
            }
        }
        // Example: with 300 bytes ready, position 200 and a cap of 150, this reads 100.
        int toRead = Math.min(readySize - this.position, min);
        int attempts = 0;
        while (true) {
            // 50 attempts spaced 100 ms apart allow about five seconds of zero-byte reads before
            // the read fails.
            if (attempts >= 50) {
                throw new IOException("npkEntity.readEx failed.");
            }
            attempts++;
            boolean wasClosed = this.closed;
            NpkEntity readEntity = this.entity;
            if (!wasClosed && !readEntity.isClosed()) {
                int readInto = readEntity.readInto(offset, this.position, b, toRead);
                if (readInto > 0) {
                    this.position += readInto;
                    return readInto;
                }
                // A negative result means readInto found the entity closed or the package
                // released.
                if (readInto != 0) {
                    throw new IOException("npkEntity.readEx returns -1");
                }
                sleepBeforeRetry();
            } else {
                throw new IOException("Stream is closed");
            }
        }
    }

    // an interrupt is passed on unchanged to the caller
    private static void sleepBeforeRetry() {
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            throw NpkEntityInputStream.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Because generics are erased, the cast does nothing at runtime, so a checked exception is
     * rethrown without a throws clause. The RuntimeException return type only lets callers write
     * "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
