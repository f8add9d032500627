/*
 * JNA callback that receives callback data and a by-value F32 result structure.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteF32 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultF32.UniffiByValue result);
}
