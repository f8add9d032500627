/*
 * Immutable value holding the bytes read and total bytes of a download. It derives a fractional
 * progress from them and compares equal by both fields.
 */
package app.backup;

public final class DownloadProgress {
    private final long bytesRead;
    private final long totalBytes;

    public DownloadProgress(long bytesRead, long totalBytes) {
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    public final long getBytesRead() {
        return bytesRead;
    }

    /**
     * Divides as floats, so 50 of 200 bytes gives 0.25; without a positive total it returns 0. The
     * result is not clamped, so a bytesRead above totalBytes yields more than 1.
     */
    public final float getProgress() {
        if (hasTotal()) {
            return ((float) bytesRead) / ((float) totalBytes);
        }
        return 0.0f;
    }

    /**
     * A zero or negative total counts as unknown.
     */
    public final boolean hasTotal() {
        return totalBytes > 0;
    }

    public final long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        if (bytesRead == downloadProgress.bytesRead) {
            return totalBytes == downloadProgress.totalBytes;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long i = bytesRead;
        // Computes 31 times the bytesRead hash plus the totalBytes hash, using the same two fields
        // that equals compares.
        return Long.hashCode(totalBytes) + (Long.hashCode(i) * 31);
    }

    @Override
    public String toString() {
        long read = bytesRead;
        long total = totalBytes;
        return "UpdateDownloadProgress(bytesRead=" + read + ", totalBytes=" + total + ")";
    }
}
