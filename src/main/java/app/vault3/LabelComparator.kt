/*
 * Extends a given comparator with a case-insensitive tie-break on node name, so names that differ
 * only in case still compare equal.
 */
package app.vault3

import java.util.Comparator

class LabelComparator(private val delegate: Comparator<MdbxStructureNode>) : Comparator<MdbxStructureNode> {
    override fun compare(o1: MdbxStructureNode, o2: MdbxStructureNode): Int {
        val primary = delegate.compare(o1, o2)
        return if (primary != 0) primary else compareValues(o1.name.lowercase(), o2.name.lowercase())
    }
}
