/*
 * Declares coroutine-style file storage operations. Each method takes a Continuation and returns
 * Object, following Kotlin's suspend calling convention. DefaultImpls supplies the default
 * arguments for writeFrom.
 */
package app.backup;

import kotlin.coroutines.Continuation;

import java.io.File;

public interface FileStore {
    Object open(String str, Continuation continuation);

    Object list(Continuation continuation);

    Object delete(String str, Continuation continuation);

    Object writeFrom(String str, File file, WriteMode writeMode, String etag, Continuation continuation);

    Object exists(String str, Continuation continuation);

    Object copyIn(String str, File file, Continuation continuation);

    /** Downloads the file [str] into [file]. */
    Object readInto(String str, File file, Continuation continuation);

    abstract class DefaultImpls {
        /**
         * Bit 4 of mask replaces writeMode with CREATE_ONLY and bit 8 replaces etag with null, so
         * a mask of 12 defaults both. A non-null obj is rejected with
         * UnsupportedOperationException.
         */
        public static Object writeFrom$default(FileStore fileStore, String str, File file, WriteMode writeMode, String etag, Continuation continuation, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: writeFrom");
            }
            return fileStore.writeFrom(str, file, (mask & 4) != 0 ? WriteMode.CREATE_ONLY : writeMode, (mask & 8) != 0 ? null : etag, continuation);
        }
    }
}
