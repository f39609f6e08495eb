/*
 * Value record of a downloaded file's path, size, checksum and creation time, compared field by
 * field. The three-argument constructor stamps the creation time from the clock, so two records
 * built for the same file at different moments are not equal.
 */
package records;

import hashing.HashUtils;

import checks.NullChecks;

public final class DownloadedFile {
    public final String path;
    public final long size;
    public final String checkSum;
    public final long createdAt;

    public DownloadedFile(long size, long createdAt, String path, String checkSum) {
        // Only path and checkSum are checked; size and createdAt accept any long, including
        // negatives.
        NullChecks.checkNotNullParameter(path, "path");
        NullChecks.checkNotNullParameter(checkSum, "checkSum");
        this.path = path;
        this.size = size;
        this.checkSum = checkSum;
        this.createdAt = createdAt;
    }

    public DownloadedFile(String path, long size, String checkSum) {
        // createdAt here is milliseconds since the epoch, read when the object is built.
        this(size, System.currentTimeMillis(), path, checkSum);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadedFile)) return false;
        DownloadedFile fileInfo = (DownloadedFile) other;
        if (!NullChecks.areEqual(this.path, fileInfo.path)) return false;
        if (this.size != fileInfo.size) return false;
        if (!NullChecks.areEqual(this.checkSum, fileInfo.checkSum)) return false;
        if (this.createdAt != fileInfo.createdAt) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.path.hashCode();
        // A long is folded to an int by XORing its upper and lower 32 bits. For example,
        // 4294967297 (2^32 + 1) gives 1 XOR 1 = 0.
        int result2 = ((result * 31) + ((int) (this.size ^ (this.size >>> 32)))) * 31;
        // The checksum goes through HashUtils.combineHash with the running hash and 31, and then
        // the folded createdAt is added.
        return HashUtils.combineHash(this.checkSum, result2, 31) + ((int) (this.createdAt ^ (this.createdAt >>> 32)));
    }

    @Override
    public String toString() {
        return "DownloadedFile(path=" + this.path + ", size=" + this.size + ", checkSum=" + this.checkSum + ", createdAt=" + this.createdAt + ')';
    }
}
