package app.vault2

import app.vault2.StorageLocationState as SyncState

/**
 * Check if the location type of this state represents a remote cloud storage
 */
val SyncState.isRemote: Boolean
    inline get() {
        // Local location types, and any type not listed, count as not remote.
        return when (locationType) {
            StorageLocationType.REMOTE_WEBDAV,
            StorageLocationType.REMOTE_ONEDRIVE,
            StorageLocationType.REMOTE_GOOGLE_DRIVE -> true
            else -> false
        }
    }

/**
 * Get the effective display location for the sync type (custom location or default)
 */
fun SyncState.getDisplayLocation(): String? {
    // A blank custom location counts as unset, so the default location is returned.
    return customLocation?.takeIf { !it.isBlank() } ?: defaultLocation
}

/**
 * Get the effective storage scope (internal when a custom location is set, otherwise the stored scope)
 */
fun SyncState.getEffectiveStorageType(): StorageScope {
    // Any non-blank custom location forces INTERNAL, whatever the stored scope is.
    return if (!customLocation.isNullOrBlank()) {
        StorageScope.INTERNAL
    } else {
        storageScope
    }
}

/**
 * Extension to convert StorageScope to StorageLocationType
 */
fun StorageScope.toLocalType(): StorageLocationType {
    return when (this) {
        StorageScope.INTERNAL -> StorageLocationType.LOCAL_INTERNAL
        StorageScope.EXTERNAL -> StorageLocationType.LOCAL_DOCUMENT_URI
    }
}
