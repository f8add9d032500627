/*
 * A custom titled value attached to an entry, optionally protected and ordered by sortOrder.
 */
package app.vault2

data class CustomField(
    val id: Long,
    val entryId: Long,
    val title: String,
    val value: String,
    val isProtected: Boolean,
    val sortOrder: Int,
) {
    companion object
}
