/*
 * JNA callback that takes a long handle and returns nothing.
 */
package uniffi.mdbx_ffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceFree extends Callback {
    void callback(long handle);
}
