package mivera

/** Data access of `mivera_sync_raw_entry_records`. No screen or service reads it through this DAO yet. */
interface MiveraSyncRawEntryRecordDao
