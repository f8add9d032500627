package vault

/** Data access of `keepass_group_sync_configs`. No screen or service reads it through this DAO yet. */
interface KeepassGroupSyncConfigDao
