/*
 * Holds a StorageScope and a LinkedHashSet, which keeps its entries in insertion order.
 */
package keepass

import storage.StorageScope

class PendingFlushSet(
    private val store: StorageScope
) {
    private val pending: MutableSet<Any> = LinkedHashSet()

    private companion object
}
