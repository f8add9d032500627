/*
 * Coroutine-style interface that stores a byte-array secret together with a string, with separate
 * load and clear operations.
 */
package app.backup;

import kotlin.coroutines.Continuation;

public interface SecretStore {
    Object store(byte[] secret, String str, Continuation continuation);

    Object load(Continuation continuation);

    Object clear(Continuation continuation);
}
