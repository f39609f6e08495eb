/*
 * Wraps a native entity handle that belongs to an NpkPackage, and passes size and read calls to
 * NPKApi. Each method locks the entity first and then its package, the same order
 * NpkEntityInputStream uses, so the two locks are never taken in opposite orders. The native
 * handle is used only while the package reference is still set and the package is not released;
 * otherwise size and read calls return -1. close only clears the package reference and does not
 * free anything native.
 */
package npk;

import kr.co.sysavan.android_npk2.NPKApi;

import checks.NullChecks;

public final class NpkEntity implements AutoCloseable {
    /**
     * A null value marks this entity as closed. While it is set, it keeps the package strongly
     * reachable.
     */
    public NpkPackage npkPackage;
    public final long entityHandle;

    public NpkEntity(NpkPackage npkPackage, long entityHandle) {
        this.npkPackage = npkPackage;
        this.entityHandle = entityHandle;
    }

    public final int getSize() {
        int size;
        synchronized (this) {
            NpkPackage npkPackage = this.npkPackage;
            if (npkPackage != null) {
                synchronized (npkPackage) {
                    size = npkPackage.isReleased() ? -1 : NPKApi.getEntitySize(this.entityHandle);
                }
                return size;
            }
            return -1;
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        synchronized (this) {
            NpkPackage npkPackage = this.npkPackage;
            if (npkPackage != null) {
                synchronized (npkPackage) {
                    // If the package is already released, the reference is left in place; isClosed
                    // still reports true because it checks isReleased.
                    if (!npkPackage.isReleased()) {
                        this.npkPackage = null;
                    }
                }
            }
        }
    }

    public final boolean isClosed() {
        synchronized (this) {
            NpkPackage npkPackage = this.npkPackage;
            if (npkPackage != null) {
                synchronized (npkPackage) {
                    if (!npkPackage.isReleased()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * offset indexes into outBytes and position indexes into the entity. The method returns the
     * bytes copied, 0 when the unaligned head could not be filled, or -1 when the entity is closed
     * or the package is released.
     */
    public final int readInto(int offset, int position, byte[] outBytes, int length) {
        NullChecks.checkNotNullParameter(outBytes, "outBytes");
        synchronized (this) {
            NpkPackage npkPackage = this.npkPackage;
            if (npkPackage == null) {
                return -1;
            }
            synchronized (npkPackage) {
                if (npkPackage.isReleased()) {
                    return -1;
                }
                // reads start on 8-byte boundaries, so an unaligned head is read into a block first
                int misalignment = position % 8;
                int copied = 0;
                if (misalignment != 0) {
                    byte[] block = new byte[8];
                    long handle = this.entityHandle;
                    // Example: position 13 and length 20 give a misalignment of 5. An 8-byte block
                    // is read from 8, and bytes 5 to 7 (3 bytes) are copied; the remaining 17 are
                    // then read from 16. With length 2 the block is 7 bytes, 2 are copied, and 0
                    // remain.
                    int blockLength = length + misalignment;
                    if (blockLength > 8) {
                        blockLength = 8;
                    }
                    int readEntityEx = NPKApi.readEntityEx(handle, block, 0, position - misalignment, blockLength);
                    // A short read that does not reach position returns 0, which
                    // NpkEntityInputStream treats as "retry".
                    if (readEntityEx < misalignment) {
                        return 0;
                    }
                    copied = readEntityEx - misalignment;
                    System.arraycopy(block, misalignment, outBytes, offset, copied);
                }
                return copied + NPKApi.readEntityEx(this.entityHandle, outBytes, offset + copied, position + copied, length - copied);
            }
        }
    }
}
