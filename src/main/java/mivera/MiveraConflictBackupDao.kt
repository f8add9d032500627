package mivera

/** Data access of `mivera_conflict_backups`. No screen or service reads it through this DAO yet. */
interface MiveraConflictBackupDao
