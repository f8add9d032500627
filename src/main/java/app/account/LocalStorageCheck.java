/*
 * Classifies a database entry by storage type: isLocalStorage delegates to isLocalType, which
 * returns true for exactly four StorageType values.
 */
package app.account;

import app.vault2.DatabaseEntry;
import app.vault2.StorageType;

public abstract class LocalStorageCheck {

    public static final boolean isLocalStorage(DatabaseEntry entry) {
        return LocalStorageCheck.isLocalType(entry);
    }

    private static final boolean isLocalType(DatabaseEntry entry) {
        // Each comparison calls getStorageType again, and a null type or any other value gives
        // false, while a null entry throws.
        return entry.getStorageType() == StorageType.LOCAL_INTERNAL
                || entry.getStorageType() == StorageType.LOCAL_EXTERNAL
                || entry.getStorageType() == StorageType.REMOTE_WEBDAV
                || entry.getStorageType() == StorageType.REMOTE_ONEDRIVE;
    }
}
