package app.vault2

/**
 * Where one kind of synced data is kept: its location type and storage scope, the location the
 * user set (if any) and the app's default one (RemoteStorageKt reads these).
 */
data class StorageLocationState(
    val locationType: StorageLocationType,
    val storageScope: StorageScope,
    val customLocation: String? = null,
    val defaultLocation: String? = null,
)
