/*
 * Holds one shared INSTANCE, and its private constructor blocks creating any other.
 */
package uniffi.mdbx_ffi;

/**
 * @suppress
 *
 * Singleton marker type.
 */
public final class UniffiWithHandle {
    public static final UniffiWithHandle INSTANCE = new UniffiWithHandle();

    private UniffiWithHandle() {}
}
