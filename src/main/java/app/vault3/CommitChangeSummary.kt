/*
 * Describes one change to an object by its type, id, action and changed field names. Its value
 * equality lets two summaries with the same four values match in sets and maps.
 */
package app.vault3

class CommitChangeSummary @JvmOverloads constructor(
    /**
     * Object type.
     */

    val objectType: String,
    /**
     * Object id.
     */

    val objectId: String,
    /**
     * Action.
     */

    val action: String,
    val fields: MutableList<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitChangeSummary) return false
        return objectType == other.objectType &&
            objectId == other.objectId &&
            action == other.action &&
            fields == other.fields
    }

    override fun hashCode(): Int {
        var result = objectType.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + action.hashCode()
        // The list is hashed by its contents. Adding or removing a field name after the summary is
        // stored in a hash set or map changes its hash and breaks lookup.
        result = 31 * result + fields.hashCode()
        return result
    }

    override fun toString(): String =
        "MdbxCommitChangeSummary(objectType=$objectType, objectId=$objectId, action=$action, fields=$fields)"

}
