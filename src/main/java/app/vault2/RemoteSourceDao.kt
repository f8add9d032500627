package app.vault2

/** Data access of `mdbx_remote_sources`, the WebDAV places MDBX databases sync with. */
interface RemoteSourceDao {
    /** Returns the new row's id. */
    suspend fun insert(source: MdbxRemoteSource): Long
}
