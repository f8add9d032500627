/*
 * Holds a serializable request to create an entry from field changes, optionally targeting a group
 * by path or UUID and setting an icon name.
 */
package keepass

import rb.KeePassFieldChange as FieldChange

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("raltatix.ru.monica.keepass.KeePassEntryCreatePatch")
data class KeePassEntryCreatePatch(
    val targetGroupPath: String? = null,
    val targetGroupUuid: String? = null,
    val fields: List<FieldChange>,
    val iconName: String? = null
) {
    init {
        // Runs on every construction, deserialization included, so an empty field list throws
        // IllegalArgumentException.
        require(fields.isNotEmpty()) { "CREATE_ENTRY requires at least one field" }
    }
}
