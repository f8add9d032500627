package app.vault2

/** Data access of `mdbx_sync_states`: one JSON sync state per MDBX database. */
interface SyncStateDao {
    suspend fun getByDatabaseId(databaseId: Long): MdbxSyncStateEntity?

    suspend fun upsert(state: MdbxSyncStateEntity)

    suspend fun deleteByDatabaseId(databaseId: Long)
}
