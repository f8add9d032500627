package uniffi.mdbx_ffi;

/**
 * Marker type with only one possible value.
 */
public final class NoHandle {
    /**
     * The private constructor keeps INSTANCE the only value, so references compare with ==.
     */
    public static final NoHandle INSTANCE = new NoHandle();

    private NoHandle() {
    }
}
