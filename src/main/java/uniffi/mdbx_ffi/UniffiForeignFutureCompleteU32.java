/*
 * JNA callback that receives callback data and a by-value U32 result structure.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteU32 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultU32.UniffiByValue result);
}
