/*
 * Extends a given comparator with a final tie-break on node id, which is used only when the
 * delegate returns zero.
 */
package app.vault3

import java.util.Comparator

class IdComparator(private val delegate: Comparator<MdbxStructureNode>) : Comparator<MdbxStructureNode> {
    override fun compare(o1: MdbxStructureNode, o2: MdbxStructureNode): Int {
        val primary = delegate.compare(o1, o2)
        return if (primary != 0) primary else compareValues(o1.id, o2.id)
    }
}
