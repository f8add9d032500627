/*
 * Pairs a stored attachment with a parent entry id, both printed by toString.
 */
package app.vault3

data class MigrationAttachmentPlan(
  val attachment: MdbxStoredAttachment,
  val parentEntryId: String,
) {
  override fun toString(): String =
    "MdbxMigrationAttachmentPlan(attachment=$attachment, parentEntryId=$parentEntryId)"
}
