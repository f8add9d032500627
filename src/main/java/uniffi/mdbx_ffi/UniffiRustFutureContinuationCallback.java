/*
 * JNA callback that receives a long data value and a byte poll result.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiRustFutureContinuationCallback extends Callback {
    void callback(long data, byte pollResult);
}
