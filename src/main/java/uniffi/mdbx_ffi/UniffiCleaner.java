package uniffi.mdbx_ffi;

/**
 * The cleaner interface for Object finalization code to run.
 *
 * The cleaner registers objects and returns cleanables.
 */
public interface UniffiCleaner {
    Companion COMPANION = Companion.INSTANCE;

    Cleanable register(Object value, Runnable cleanUpTask);

    /**
     * A `Cleanable` represents an object and its associated cleanup task.
     */
    public interface Cleanable {
        void clean();
    }
    
    /**
     * @suppress
     */
    public static final class Companion {
        /**
         * The private constructor keeps INSTANCE, also exposed as COMPANION above, the only
         * Companion object.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
