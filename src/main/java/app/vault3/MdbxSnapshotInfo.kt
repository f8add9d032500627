package app.vault3

/** One snapshot of an MDBX2 vault, as the database manager's snapshot list names it. */
typealias MdbxSnapshotInfo = uniffi.mdbx_ffi.MdbxSnapshotSummary
