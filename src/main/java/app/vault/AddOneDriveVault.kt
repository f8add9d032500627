/*
 * Adds a vault backed by a OneDrive account, as an extension on VaultViewModel. The RUST_MDBX2
 * engine is handed to createRemoteVault. Any other engine runs a fixed sequence: check the
 * account, export a local database file, upload its bytes, record an encrypted remote source,
 * insert the vault row pointing at it, then refresh the snapshot. Each step can throw, which stops
 * everything after it, so the vault row is only written once the upload and remote source insert
 * have succeeded.
 */
package app.vault

import app.backup.DriveApi
import app.backup.DriveRepository
import app.backup.OneDriveAuthenticator
import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.RemoteSource
import app.vault2.StorageEngine
import app.vault2.UnlockMethod

internal suspend fun VaultViewModel.addOneDriveVault(
    storageEngine: StorageEngine,
    rawName: String,
    username: String?,
    kdfPreset: KdfPreset,
    accountId: String,
    rawSpec: String,
    salt: String,
    keyType: UnlockMethod,
    keyFile: MdbxKeyFileSelection?,
) {
    if (storageEngine == StorageEngine.RUST_MDBX2) {
        createRemoteVault(
            rawName = rawName,
            username = username,
            kdfPreset = kdfPreset,
            accountId = accountId,
            rawSpec = rawSpec,
            salt = salt,
        )
        return
    }
    val spec = DriveApi.normalizeDir(rawSpec)
    val repository = DriveRepository(context, accountId)
    // getOrThrow makes an account that cannot be reached fail here, before any file is exported or
    // uploaded.
    repository.fetchQuota().getOrThrow()
    val vaultName = rawName.trim()
    require(vaultName.isNotBlank()) { "Vault name cannot be empty" }
    val vaultKey = buildCredentials(keyType, username, keyFile)
    // "Work" becomes "Work.mdbx", while "Work.MDBX" is kept as is because the suffix check ignores
    // case.
    val remoteName =
        if (vaultName.endsWith(".mdbx", ignoreCase = true)) {
            vaultName
        } else {
            "$vaultName.mdbx"
        }
    val target = fileStore.exportDatabase(vaultName, kdfPreset.name, keyType, vaultKey)
    repository.uploadBytes(
        parentPath = spec.takeIf { it.isNotBlank() },
        fileName = remoteName,
        data = target.readBytes(),
    )
    val sourceUri = DriveApi.joinPath(spec, remoteName)
    val encryptedAccountId = importProgress.encrypt(accountId)
    val encryptedAccessToken =
        importProgress.encrypt(OneDriveAuthenticator(context).authenticate(accountId).accessToken ?: error("OneDrive access token unavailable"))
    val remoteId =
        cacheRepository.insertRemote(
            RemoteSource(
                displayName = vaultName,
                sourceUri = sourceUri,
                parentUri = spec.takeIf { it.isNotBlank() },
                baseUrl = null,
                encryptedUsername = encryptedAccountId,
                encryptedSecret = encryptedAccessToken,
            ),
        )
    // The username is encrypted and stored only when the credentials require one; otherwise it is
    // null even if one was given.
    val encryptedVaultUsername = username.takeIf { vaultKey.requiresUsername() }?.let { importProgress.encrypt(it.normalizeName()) }
    val id =
        vaultDao.insert(
            DatabaseEntry(
                name = vaultName,
                sourceUri = sourceUri,
                sourceKind = "REMOTE_WEBDAV",
                activeEngine = "REMOTE_ONEDRIVE",
                activeRemoteSourceId = remoteId,
                passwordSaltB64 = salt,
                encryptedUsername = encryptedVaultUsername,
                unlockMethod = keyType.code,
                keyFileSalt = "pbkdf2-sha256",
                keyFileDisplayName = keyFile?.name,
                keyFileSourceUri = keyFile?.uri,
                keyFileFingerprintHex = keyFile?.fingerprint,
                kdfPreset = kdfPreset.name,
                lastSyncedAt = System.currentTimeMillis(),
                walCachePath = target.absolutePath,
                snapshotCachePath = target.absolutePath,
                onboardingComplete = true,
                syncStatus = "IN_SYNC",
            ),
        )
    // Uses the id returned by the insert, so the snapshot matches the new row.
    refreshSnapshot(id)
}
