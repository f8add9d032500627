/*
 * Records a blocker kind with a count; toString prints both.
 */
package app.vault3

data class MigrationBlocker(
  val kind: BlockerKind,
  val count: Int,
) {
  override fun toString(): String =
    "MdbxMigrationBlocker(kind=$kind, count=$count)"
}
