/*
 * Keeps a private StorageScope supplied by the caller when it is built.
 */
package keepass

import storage.StorageScope

class PendingStore(
    private val store: StorageScope
) {
    private companion object
}
