/*
 * Creates a local vault in a fixed order: it checks the trimmed name, builds the key entry and an
 * optional encrypted key blob, then gets the database file, and finally writes one row with
 * vaultDao. The file comes either from an import of the source Uri or from a new database made by
 * the chosen storage engine. Whether a Uri was given sets the vault's storage location, source
 * type, sync status and sync start time. If the insert fails, MDBX2 vaults delete the files just
 * created before the error is rethrown.
 */
package app.vault

import android.net.Uri
import app.vault2.DatabaseEntry
import app.vault2.KeyType
import app.vault2.SourceType
import app.vault2.StorageEngine
import app.vault2.StorageLocation
import app.vault2.VaultSource
import app.vault3.DeviceKeys
import kotlinx.coroutines.CoroutineScope
import logging.log

@Suppress("LongParameterList", "TooGenericExceptionCaught", "ktlint:standard:max-line-length")
internal suspend fun DatabaseRepository.createLocalVault(
    scope: CoroutineScope,
    savedVaultName: String,
    savedStorage: StorageEngine,
    savedReceiver: KeyType,
    savedLabel: String,
    savedProps: WorkshopNotifier?,
    savedSourceType: VaultSource,
    savedNote: String?,
    sourceUri: Uri?,
) {
    // The name is trimmed before the check, so a name of only spaces such as "  " fails it, and a
    // stored name never has leading or trailing whitespace.
    val name = savedVaultName.trim()
    require(name.isNotEmpty()) { "Vault name cannot be empty" }
    // A device key is used only when the RUST_MDBX2 engine is paired with the DEVICE_KEY key type;
    // every other pairing leaves deviceKey null.
    val useDevice = savedStorage == StorageEngine.RUST_MDBX2 && savedReceiver == KeyType.DEVICE_KEY
    val deviceKey = if (useDevice) DeviceKeys.generateDeviceKey() else null
    val keyEntry = buildEntry(savedReceiver, savedLabel, savedProps, deviceKey)
    // The blob stored as db4Key is the encrypted device key, or else the encrypted normalized
    // label when the entry holds a stored secret, or else null.
    val deviceKeyBlob =
        if (useDevice) {
            DeviceKeys.encryptDeviceKey(
                deviceKey
                    ?: error("MDBX device key was not generated"),
                importProgress::encryptData,
            )
        } else if (keyEntry.hasStoredSecret()) {
            importProgress.encryptData(normalizeName(savedLabel))
        } else {
            null
        }

    // With a source Uri the vault is imported and placed externally; without one, customDir stays
    // null and the vault is created internally.
    val customDir =
        sourceUri?.let {
            importFromUri(it, name, savedSourceType.name, keyEntry, savedStorage)
        }

    // An imported local copy takes precedence; otherwise the engine chooses which store creates
    // the file, and because this when is used as a value it must cover every engine.
    val localFile =
        customDir?.localCopy
            ?: when (savedStorage) {
                StorageEngine.KOTLIN_MDBX1 ->
                    fileStore.createDatabase(name, savedSourceType.name, savedReceiver, keyEntry)
                StorageEngine.RUST_MDBX2 ->
                    vaultIndex.createDatabase(savedSourceType, keyEntry)
            }

    // Both values depend only on whether an import happened; for example, a Uri source gives
    // EXTERNAL and LOCAL_EXTERNAL.
    val storageLocation = if (customDir != null) StorageLocation.EXTERNAL else StorageLocation.INTERNAL
    val vaultSourceType = if (customDir != null) SourceType.LOCAL_EXTERNAL else SourceType.LOCAL_INTERNAL

    try {
        // The uri column points at the external document after an import, else at the local file
        // path; syncDirty is true in both cases.
        vaultDao.insert(
            DatabaseEntry(
                name = name,
                uri = customDir?.externalUri?.toString() ?: localFile.absolutePath,
                storageLocation = storageLocation.name,
                sourceType = vaultSourceType.name,
                storageEngine = savedStorage.name,
                vaultSource = savedSourceType.name,
                db4Key = deviceKeyBlob,
                security = savedReceiver.securityName(),
                kdf = if (savedStorage == StorageEngine.RUST_MDBX2) "argon2id-mdbx2" else "pbkdf2-sha256",
                dbKey = savedProps?.key(),
                dbIv = savedProps?.iv(),
                dbTag = savedProps?.tag(),
                note = savedNote,
                externalFolderUri = null,
                localPathCache = localFile.absolutePath,
                localCopyPath = localFile.absolutePath,
                sourceHash = customDir?.sourceHash,
                syncDirty = true,
                syncStatus = if (customDir == null) "LOCAL_ONLY" else "IN_SYNC",
                lastSyncStartedAt =
                    if (customDir != null) {
                        // Only imported vaults record a sync start time, which matches their
                        // IN_SYNC status.
                        System.currentTimeMillis()
                    } else {
                        null
                    },
            ),
        )
    } catch (error: Throwable) {
        // Only MDBX2 vaults clean up their freshly created files before rethrowing.
        if (savedStorage != StorageEngine.RUST_MDBX2) {
            // Other engines rethrow the error at once and skip the cleanup below.
            throw error
        }
        // The result of the deletion is used only in the log line below.
        val cleanup = vaultIndex.deleteDatabase(localFile)
        // Deleting the imported external document is best effort: runCatching absorbs its failure,
        // so the original error is still rethrown.
        customDir?.externalDocument?.let { document ->
            runCatching { vaultIndex.deleteExternalDocument(document) }
        }
        log.d(
            "[MDBX2][create] room_insert_failed cleanup=$cleanup cause=${error.javaClass.simpleName}",
        )
        // The original insert error is rethrown after cleanup, so callers still see the failure.
        throw error
    }
    // This line runs only after the insert has succeeded.
    log.d("[MDBX][createLocalVault] inserted sourceType=${vaultSourceType.name} storage=${storageLocation.name}")
}
