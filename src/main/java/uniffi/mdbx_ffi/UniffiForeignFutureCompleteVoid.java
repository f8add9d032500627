/*
 * JNA callback that receives callback data and a by-value Void result structure.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteVoid extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultVoid.UniffiByValue result);
}
