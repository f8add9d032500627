/*
 * Adds a vault stored on a WebDAV server, as an extension on VaultViewModel. The RUST_MDBX2 engine
 * is handed to createVault. Any other engine first checks the server connection, then exports a
 * local database file and uploads it under the normalized directory. After that it stores the
 * encrypted server login as a remote source, inserts the vault row linked to that source, and
 * refreshes its snapshot. A failure at any step throws and skips the rest, so no vault row points
 * at an upload that did not happen.
 */
package app.vault

import app.backup.ServerClient
import app.backup.WebDavClient
import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.RemoteSource
import app.vault2.StorageEngine
import app.vault2.UnlockMethod

internal suspend fun VaultViewModel.addWebDavVault(
    storageEngine: StorageEngine,
    rawName: String,
    username: String?,
    kdfPreset: KdfPreset,
    serverUrl: String,
    serverUsername: String,
    password: String,
    rawRemoteDir: String,
    salt: String,
    keyType: UnlockMethod,
    keyFile: MdbxKeyFileSelection?,
) {
    if (storageEngine == StorageEngine.RUST_MDBX2) {
        createVault(
            rawName = rawName,
            username = username,
            kdfPreset = kdfPreset,
            url = serverUrl,
            serverUsername = serverUsername,
            password = password,
            rawRemoteDir = rawRemoteDir,
            salt = salt,
        )
        return
    }
    val spec = WebDavClient.normalizeDir(rawRemoteDir)
    val client = ServerClient(serverUrl, serverUsername, password)
    // A failed connection check throws before any export or upload takes place.
    client.checkConnection().getOrThrow()
    val vaultName = rawName.trim()
    require(vaultName.isNotBlank()) { "Vault name cannot be empty" }
    val vaultKey = buildCredentials(keyType, username, keyFile)
    // "Notes" becomes "Notes.mdbx", while "notes.Mdbx" is kept unchanged because the suffix match
    // ignores case.
    val remoteName =
        if (vaultName.endsWith(".mdbx", ignoreCase = true)) {
            vaultName
        } else {
            "$vaultName.mdbx"
        }
    val target = fileStore.exportDatabase(vaultName, kdfPreset.name, keyType, vaultKey)
    client.upload(
        parentPath = spec.takeIf { it.isNotBlank() },
        fileName = remoteName,
        data = target.readBytes(),
    )
    // The stored source URI is the normalized directory joined with the uploaded file name.
    val sourceUri = WebDavClient.joinPath(spec, remoteName)
    val encryptedServerUsername = importProgress.encrypt(serverUsername)
    // The server password is kept encrypted in the remote source so the file can be reached again
    // later.
    val encryptedPassword = importProgress.encrypt(password)
    val remoteId =
        cacheRepository.insertRemote(
            RemoteSource(
                displayName = vaultName,
                sourceUri = sourceUri,
                parentUri = spec.takeIf { it.isNotBlank() },
                baseUrl = serverUrl.trim().trimEnd('/'),
                encryptedUsername = encryptedServerUsername,
                encryptedSecret = encryptedPassword,
            ),
        )
    // The username is kept only when the credentials need it; otherwise the field stays null.
    val encryptedVaultUsername = username.takeIf { vaultKey.requiresUsername() }?.let { importProgress.encrypt(it.normalizeName()) }
    val id =
        vaultDao.insert(
            DatabaseEntry(
                name = vaultName,
                sourceUri = sourceUri,
                sourceKind = "REMOTE_WEBDAV",
                activeEngine = "REMOTE_WEBDAV",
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
    refreshSnapshot(id)
}
