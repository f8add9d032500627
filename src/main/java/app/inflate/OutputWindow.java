/*
 * Ring buffer for decoded output that also holds the history that matches copy from; its array is
 * borrowed from an ArrayCache. write and copyMatch append at end, readInto returns the bytes from
 * filled to end, and used marks how far the buffer has ever been written. setLimit caps how far
 * end may advance, and copyMatch leaves any bytes past that cap for flushPending.
 */
package app.inflate;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;

public final class OutputWindow {
    private final byte[] window;
    private final int size;
    private int end = 0;
    private int filled = 0;
    private int used = 0;
    private int freeSpace = 0;
    private int limit = 0;
    private int repDist = 0;

    public OutputWindow(int size, byte[] dictionary, ArrayCache io) {
        this.size = size;
        this.window = io.getByteArray(size, false);
        // A preset dictionary keeps only its last size bytes at the start of the buffer; filled is
        // set to the same point, so those bytes count as history but are never output.
        if (dictionary != null) {
            int dictSize = Math.min(dictionary.length, size);
            this.end = dictSize;
            this.used = dictSize;
            this.filled = dictSize;
            System.arraycopy(dictionary, dictionary.length - dictSize, this.window, 0, dictSize);
        }
    }

    public int readInto(byte[] dst, int offset) {
        int n = this.end - this.filled;
        // end wraps only after n has been taken, so the tail up to size is still returned and the
        // next read starts at 0.
        if (this.end == this.size) {
            this.end = 0;
        }
        System.arraycopy(this.window, this.filled, dst, offset, n);
        this.filled = this.end;
        return n;
    }

    public int peekBack(int distance) {
        int offset = this.end - distance - 1;
        // Distances reaching past the start wrap to the tail of the buffer: with end 2 and
        // distance 3, offset becomes size - 2.
        if (distance >= this.end) {
            offset += this.size;
        }
        return this.window[offset] & 0xFF;
    }

    public int position() {
        return this.end;
    }

    public boolean hasPending() {
        return this.freeSpace > 0;
    }

    public boolean hasSpace() {
        return this.end < this.limit;
    }

    public void copyTo(ArrayCache io) {
        io.putArray(this.window);
    }

    public void write(byte b) {
        this.window[this.end++] = b;
        if (this.used < this.end) {
            this.used = this.end;
        }
    }

    public void copyMatch(int rep0, int length) throws CorruptedInputException {
        if (rep0 < 0 || rep0 >= this.used) {
            throw new CorruptedInputException();
        }
        // Copies only up to limit: with limit - end at 3 and length 5, freeSpace keeps 2 so
        // flushPending can resume with the same distance.
        int copyLen = Math.min(this.limit - this.end, length);
        this.freeSpace = length - copyLen;
        this.repDist = rep0;
        int copyOffset = this.end - rep0 - 1;
        if (copyOffset < 0) {
            // the source wraps around the end of the ring buffer
            copyOffset += this.size;
            int chunk = Math.min(this.size - copyOffset, copyLen);
            System.arraycopy(this.window, copyOffset, this.window, this.end, chunk);
            length = copyLen - chunk;
            this.end += chunk;
            if (length == 0) {
                return;
            }
            copyOffset = 0;
            copyLen = length;
        }
        // copyOffset never advances, so each chunk can grow as end moves away: with end 10, rep0 0
        // and length 4, the loop copies 1, 2 and then 1 bytes, all repeating window[9].
        do {
            length = Math.min(copyLen, this.end - copyOffset);
            System.arraycopy(this.window, copyOffset, this.window, this.end, length);
            this.end += length;
            copyLen -= length;
        } while (copyLen > 0);
        if (this.used < this.end) {
            this.used = this.end;
        }
    }

    public void flushPending() throws CorruptedInputException {
        int remaining = this.freeSpace;
        if (remaining > 0) {
            this.copyMatch(this.repDist, remaining);
        }
    }

    public void setLimit(int k) {
        int remaining = this.size - this.end;
        // limit is end + k but never past size: with size 8, end 6 and k 5, limit is 8.
        if (remaining <= k) {
            this.limit = this.size;
        } else {
            this.limit = this.end + k;
        }
    }
}
