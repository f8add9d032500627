package app.vault

import android.content.Context
import app.backup.DriveApi
import app.backup.DriveRepository
import app.backup.OneDriveAuthenticator
import app.backup.ServerClient
import app.backup.WebDavClient
import app.vault2.KdfPreset
import app.vault2.MdbxRemoteSource
import app.vault2.StorageEngine
import app.vault2.UnlockMethod

/*
 * What the vault view model's create steps (AddWebDavVault, AddOneDriveVault) reach through it:
 * the repository's parts, and the Rust engine's remote create.
 */

internal val VaultViewModel.context: Context get() = repository.context

internal val VaultViewModel.fileStore: MdbxFileStore get() = repository.fileStore

internal val VaultViewModel.importProgress: ImportProgress get() = repository.importProgress

internal val VaultViewModel.cacheRepository: RemoteSourceCache get() = repository.cacheRepository

internal suspend fun VaultViewModel.refreshSnapshot(id: Long) = repository.refreshSnapshot(id)

/** The key a new vault is made with: [keyType] over the password ([username] in the create steps) and the key file. */
internal fun VaultViewModel.buildCredentials(keyType: UnlockMethod, username: String?, keyFile: MdbxKeyFileSelection?): VaultKey =
    repository.resolveCredentials(keyType, username, keyFile?.toKeyBox())

/** A new WebDAV vault of the Rust engine: made with the password [username], uploaded into [rawRemoteDir], registered. */
internal suspend fun VaultViewModel.createVault(
    rawName: String,
    username: String?,
    kdfPreset: KdfPreset,
    url: String,
    serverUsername: String,
    password: String,
    rawRemoteDir: String,
    salt: String,
) {
    val dir = WebDavClient.normalizeDir(rawRemoteDir)
    val client = ServerClient(url, serverUsername, password)
    client.checkConnection().getOrThrow()
    val name = rawName.trim()
    require(name.isNotBlank()) { "Vault name cannot be empty" }
    val remotePath = WebDavClient.joinPath(dir, fileNameOf(name))
    val file = createMdbx2File(name, username, kdfPreset)
    client.upload(remotePath, file.readBytes())
    val remote = RemoteSource(
        displayName = name, sourceUri = remotePath, parentUri = dir.takeIf { it.isNotBlank() }, baseUrl = url.trim().trimEnd('/'),
        encryptedUsername = importProgress.encrypt(serverUsername), encryptedSecret = importProgress.encrypt(password),
    )
    registerCreatedMdbx2(name, username, kdfPreset, "REMOTE_WEBDAV", remote, file)
}

/** The same for a OneDrive account: the vault file goes into [rawSpec] of the account's drive. */
internal suspend fun VaultViewModel.createRemoteVault(
    rawName: String,
    username: String?,
    kdfPreset: KdfPreset,
    accountId: String,
    rawSpec: String,
    salt: String,
) {
    val dir = DriveApi.normalizeDir(rawSpec)
    val drive = DriveRepository(context, accountId)
    drive.fetchQuota().getOrThrow()
    val name = rawName.trim()
    require(name.isNotBlank()) { "Vault name cannot be empty" }
    val token = OneDriveAuthenticator(context).authenticate(accountId).accessToken ?: error("OneDrive access token unavailable")
    val file = createMdbx2File(name, username, kdfPreset)
    drive.uploadBytes(dir, fileNameOf(name), file.readBytes())
    val remote = RemoteSource(
        displayName = name, sourceUri = DriveApi.joinPath(dir, fileNameOf(name)), parentUri = dir.takeIf { it.isNotBlank() },
        baseUrl = null, encryptedUsername = importProgress.encrypt(accountId), encryptedSecret = importProgress.encrypt(token),
    )
    registerCreatedMdbx2(name, username, kdfPreset, "REMOTE_ONEDRIVE", remote, file)
}

private fun VaultViewModel.createMdbx2File(name: String, password: String?, kdfPreset: KdfPreset) =
    buildCredentials(UnlockMethod.MASTER_PASSWORD, password, null).let { repository.vaultIndex.createDatabase(kdfPreset, it) }

private suspend fun VaultViewModel.registerCreatedMdbx2(
    name: String, password: String?, kdfPreset: KdfPreset, provider: String, remote: MdbxRemoteSource, file: java.io.File,
) {
    val id = vaultDao.insert(
        VaultItem(
            name = name, fileName = remote.remotePath, sourceType = "REMOTE", remoteProvider = provider,
            remoteSourceId = cacheRepository.insertRemote(remote), unlockMethod = UnlockMethod.MASTER_PASSWORD.code,
            encryptedPassword = password?.let { importProgress.encryptData(passwordForStorage(it)) }, kdfSalt = kdfPreset.name,
            kdfAlgorithm = "argon2id-mdbx2", kdfIterations = null, kdfMemoryKb = null, kdfParallelism = null, description = null,
            lastSyncedAt = System.currentTimeMillis(), databasePath = file.absolutePath, cachePath = file.absolutePath,
            isRemote = true, syncStatus = "IN_SYNC", engineType = StorageEngine.RUST_MDBX2.name,
        ),
    )
    refreshSnapshot(id)
}
