package vault

/** Data access of `keepass_remote_sync_states`. No screen or service reads it through this DAO yet. */
interface KeepassRemoteSyncStateDao
