/*
 * Orders structure nodes by parent id, treating a null parent as an empty string so that such
 * nodes sort before any node with a non-empty parent id.
 */
package app.vault3

import java.util.Comparator

class NameComparator : Comparator<MdbxStructureNode> {
    override fun compare(o1: MdbxStructureNode, o2: MdbxStructureNode): Int {
        return compareValues(o1.parentId ?: "", o2.parentId ?: "")
    }
}
