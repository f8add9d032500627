/*
 * Generic hook that turns a by-value error RustBuffer into an E.
 */
package uniffi.mdbx_ffi;

public interface UniffiRustCallStatusErrorHandler<E> {
    E lift(RustBuffer.ByValue errorBuf);
}
