package app.vault3

/** One unresolved conflict of an MDBX2 vault as the conflict list shows it; the fields are a JSON array. */
data class ConflictSnapshotItem(
    val conflictId: String,
    val objectType: String,
    val objectId: String,
    val baseCommitId: String,
    val localCommitId: String,
    val incomingCommitId: String,
    val conflictingFieldsJson: String,
    val createdAtMonotonic: String,
)
