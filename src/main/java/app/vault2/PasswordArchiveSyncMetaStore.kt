package app.vault2

/** Data access of `password_archive_sync_meta`. No screen or service reads it through this DAO yet. */
interface PasswordArchiveSyncMetaStore
