package app.vault2

/** Something the database manager offers only for some databases; see [supports]. */
enum class DatabaseCapability {
    /** Syncing with a remote copy: databases kept on WebDAV or OneDrive. */
    REMOTE_SYNC,
}

/** Whether this database offers [capability]. */
fun DatabaseEntry.supports(capability: DatabaseCapability): Boolean = when (capability) {
    DatabaseCapability.REMOTE_SYNC -> storageType == StorageType.REMOTE_WEBDAV || storageType == StorageType.REMOTE_ONEDRIVE
}
