/*
 * JNA callback that receives callback data and a by-value RustBuffer result structure.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteRustBuffer extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultRustBuffer.UniffiByValue result);
}
