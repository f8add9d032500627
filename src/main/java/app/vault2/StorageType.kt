package app.vault2

/** Where an MDBX database's file lives, as `local_mdbx_databases.source_type` names it. */
enum class StorageType {
    LOCAL_INTERNAL,
    LOCAL_EXTERNAL,
    REMOTE_WEBDAV,
    REMOTE_ONEDRIVE,
}
