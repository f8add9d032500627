/*
 * Single coroutine-style read that produces an Object result and may throw IOException.
 */
package app.backup;

import kotlin.coroutines.Continuation;

import java.io.IOException;

public interface ValueReader {
    Object read(Continuation continuation) throws IOException;
}
