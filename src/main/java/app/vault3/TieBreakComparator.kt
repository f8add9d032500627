/*
 * Extends a given comparator with a final tie-break on the manager's nodeTieBreak value, where
 * compareValues orders a null result before any number.
 */
package app.vault3

import java.util.Comparator

class TieBreakComparator(
    private val delegate: Comparator<MdbxStructureNode>,
    private val manager: ExportManager
) : Comparator<MdbxStructureNode> {
    override fun compare(o1: MdbxStructureNode, o2: MdbxStructureNode): Int {
        val base = delegate.compare(o1, o2)
        return if (base != 0) base else compareValues(tieBreak(o1), tieBreak(o2))
    }

    /**
     * This runs in the manager's scope because nodeTieBreak is reached through the manager as
     * receiver.
     */
    private fun tieBreak(node: MdbxStructureNode): Int? {
        return with(manager) {
            nodeTieBreak(node)
        }
    }
}
