/*
 * Orders vault group keys by their order field alone, so keys with equal orders compare as ties.
 */
package app.vault3

import java.util.Comparator

class GroupKeyComparator : Comparator<ExportManager.VaultGroupKey> {
    override fun compare(o1: ExportManager.VaultGroupKey, o2: ExportManager.VaultGroupKey): Int {
        return compareValues(o1.order, o2.order)
    }
}
