/*
 * JNA callback that takes a long handle and returns a long.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceClone extends Callback {
    long callback(long handle);
}
