/*
 * Imports vault files from a WebDAV server or a OneDrive account, registers each one in the local
 * database under an encrypted remote-source row, and opens it; it also creates new remote vaults
 * and exposes a load state for the pages. Every import downloads the bytes into a file with a
 * random name, has mdbxManager check and register it, inserts the RemoteSource row and then the
 * VaultItem row that points at it, creates a session and opens the vault. When the engine is
 * RUST_MDBX2, the import goes instead through registerMdbx2, which uses fixed unlock settings.
 * Page-facing calls go through runLoad, which sets uiState to Loading and then to Success or
 * Error. The small private classes each hold their inputs and run one importer, DAO or repository
 * call through invoke.
 */
package app.vault

import android.content.Context
import app.backup.DriveApi
import app.backup.DriveRepository
import app.backup.OneDriveAuthenticator
import app.backup.ServerClient
import app.backup.WebDavClient
import app.vault2.RemoteSource
import app.vault2.RemoteSourceDao
import app.vault2.StorageEngine
import app.vault2.VaultDao
import app.vault2.VaultItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SecurityManager
import uniffi.mdbx_ffi.MdbxVault
import java.io.File
import java.util.UUID
import app.vault2.DatabaseEntry
import app.vault3.MigrationPlan
import kotlinx.coroutines.CoroutineScope
import logging.BackupLog
import app.backup.ItemSnapshot
import app.vault2.UnlockMethod
import app.vault2.VaultSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VaultViewModel(private val appContext: Context) : MdbxViewModel(appContext) {
    /**
     * Both DAOs come from the same AppDatabase instance, so a RemoteSource row and the VaultItem
     * row that points at it are written to one database.
     */
    internal val vaultDao: VaultDao = AppDatabase.getInstance(appContext).vaultDao()
    private val remoteSourceDao: RemoteSourceDao = AppDatabase.getInstance(appContext).remoteSourceDao()
    /**
     * Encrypts every server credential, OneDrive account id, access token and stored vault
     * password before it goes into a row.
     */
    private val securityManager = SecurityManager(appContext)
    /**
     * A session is created right after each vault row is inserted; prepareSave and
     * updateSessionState later update it by vault id.
     */
    private val sessionStore = SessionStore.getInstance(appContext)
    /**
     * Checks each downloaded file, reads its unlock method and KDF preset, applies the unlock
     * configuration and registers the vault.
     */
    private val mdbxManager = MdbxManager(appContext)

    /** The view model's scope, for work a page starts that goes on after the page is left (the device open page's import). */
    internal val workScope: CoroutineScope get() = scope

    /**
     * Each call opens a new handle with the vault's stored key, reads info() from it, and closes
     * the handle before returning.
     */
    suspend fun loadVaultInfo(vault: VaultItem) =
        withOpenVault(vault) { _: VaultItem, handle: MdbxVault -> handle.info() }

    /**
     * Has the same body as loadVaultInfo. Because a new handle is opened on every call, it reads
     * the file as it is at that moment.
     */
    suspend fun refreshVaultInfo(vault: VaultItem) =
        withOpenVault(vault) { _: VaultItem, handle: MdbxVault -> handle.info() }

    /**
     * username and password are the WebDAV credentials, and vaultPassword is the vault's own
     * secret. When kdfSettings is null, the row's three KDF number columns are stored as null.
     */
    suspend fun createVaultEntryPoint(
        name: String,
        vaultPassword: String,
        serverUrl: String,
        username: String,
        password: String,
        databaseName: String,
        description: String,
        kdfSettings: KdfSettings?,
        engine: StorageEngine
    ) {
        // The connection check, the download, the file write and the database inserts all run on
        // the IO dispatcher.
        withContext(Dispatchers.IO) {
            // MDBX2 vaults go through their own import path
            if (engine == StorageEngine.RUST_MDBX2) {
                // The RUST_MDBX2 path does not receive kdfSettings.
                importWebDavMdbx2(name, vaultPassword, serverUrl, username, password, databaseName, description)
                return@withContext
            }
            val client = ServerClient(serverUrl, username, password)
            // getOrThrow makes a failed connection check throw before anything is downloaded or
            // written to disk.
            client.checkConnection().getOrThrow()
            val bytes = client.download(databaseName)
            val baseDir = File(appContext.filesDir, "mdbx")
            // mkdirs returns false when the directory already exists, so the exists check is what
            // tells an existing directory apart from a failure to create it.
            if (!baseDir.mkdirs() && !baseDir.exists()) throw IllegalStateException("Unable to " +
                    "create MDBX directory")
            // The random UUID lets two imports of the same remote file sit side by side without
            // overwriting each other.
            val holder = File(baseDir, "remote_${UUID.randomUUID()}.mdbx")
            holder.writeBytes(bytes)
            mdbxManager.verifyFile(holder)
            val unlockMethod = mdbxManager.detectUnlockMethod(holder)
            val kdfPreset = mdbxManager.readKdfPreset(holder)
            // The rememberPassword flag of this configuration decides below whether the vault
            // password is stored.
            val unlockConfig = buildUnlockConfig(kdfPreset, vaultPassword, kdfSettings)
            mdbxManager.applyUnlockConfig(holder, unlockConfig)
            mdbxManager.registerVault(holder, unlockConfig, unlockMethod)
            val remoteKey = WebDavClient.normalizePath(databaseName)
            val encUsername = securityManager.encrypt(username)
            val encPassword = securityManager.encrypt(password)
            val remote = RemoteSource(
                displayName = name,
                remotePath = databaseName,
                remoteKey = remoteKey,
                serverUrl = serverUrl.trim().trimEnd('/'),
                encUsername = encUsername,
                encPassword = encPassword
            )
            // The returned row id becomes the remoteSourceId of the vault row, so the RemoteSource
            // row must be inserted first.
            val remoteSourceId = remoteSourceDao.insert(remote)
            // The vault password is only kept when the unlock configuration asks for it
            val storedPassword = if (unlockConfig.rememberPassword) {
                securityManager.encrypt(passwordForStorage(vaultPassword))
            } else {
                null
            }
            // databasePath and cachePath both point at the downloaded file. Because that file
            // matches the server copy, the row starts as IN_SYNC with lastSyncedAt set to now.
            val vaultItem = VaultItem(
                name = name,
                fileName = databaseName,
                sourceType = "REMOTE_WEBDAV",
                remoteProvider = "REMOTE_WEBDAV",
                remoteSourceId = remoteSourceId,
                unlockMethod = unlockMethod.name,
                encryptedPassword = storedPassword,
                kdfSalt = kdfPreset.salt,
                kdfAlgorithm = "pbkdf2-sha256",
                kdfIterations = kdfSettings?.iterations,
                kdfMemoryKb = kdfSettings?.memoryKb,
                kdfParallelism = kdfSettings?.parallelism,
                description = description,
                lastSyncedAt = System.currentTimeMillis(),
                databasePath = holder.absolutePath,
                cachePath = holder.absolutePath,
                isRemote = true,
                syncStatus = "IN_SYNC"
            )
            // The session is created with the new row id before openVault runs.
            val vaultId = vaultDao.insertVault(vaultItem)
            sessionStore.createSession(vaultId)
            openVault(vaultId)
        }
    }

    /**
     * Works like createVaultEntryPoint, but the server is a OneDrive account. The RemoteSource row
     * stores the encrypted account id and access token in its username and password columns, and
     * its serverUrl is null.
     */
    suspend fun importOneDriveVault(
        name: String,
        vaultPassword: String,
        accountId: String,
        remotePath: String,
        description: String,
        kdfSettings: KdfSettings?,
        engine: StorageEngine
    ) {
        withContext(Dispatchers.IO) {
            // MDBX2 vaults go through their own import path
            if (engine == StorageEngine.RUST_MDBX2) {
                importOneDriveMdbx2(name, vaultPassword, accountId, remotePath, description)
                return@withContext
            }
            val drive = DriveRepository(appContext, accountId)
            drive.checkConnection().getOrThrow()
            val bytes = drive.download(remotePath)
            val baseDir = File(appContext.filesDir, "mdbx")
            if (!baseDir.mkdirs() && !baseDir.exists()) throw IllegalStateException("Unable to " +
                    "create MDBX directory")
            val holder = File(baseDir, "onedrive_${UUID.randomUUID()}.mdbx")
            holder.writeBytes(bytes)
            mdbxManager.verifyFile(holder)
            val unlockMethod = mdbxManager.detectUnlockMethod(holder)
            val kdfPreset = mdbxManager.readKdfPreset(holder)
            val unlockConfig = buildUnlockConfig(kdfPreset, vaultPassword, kdfSettings)
            mdbxManager.applyUnlockConfig(holder, unlockConfig)
            mdbxManager.registerVault(holder, unlockConfig, unlockMethod)
            val remoteKey = DriveApi.normalizePath(remotePath)
            val encAccount = securityManager.encrypt(accountId)
            // This token lookup comes after the file has been registered with mdbxManager. A
            // missing token therefore throws at this point, before any row is inserted.
            val session = OneDriveAuthenticator(appContext).session(accountId)
            val accessToken = session.accessToken
                ?: throw IllegalStateException("OneDrive access token unavailable")
            val encToken = securityManager.encrypt(accessToken)
            val remote = RemoteSource(
                displayName = name,
                remotePath = remotePath,
                remoteKey = remoteKey,
                serverUrl = null,
                encUsername = encAccount,
                encPassword = encToken
            )
            val remoteSourceId = remoteSourceDao.insert(remote)
            // The vault password is only kept when the unlock configuration asks for it
            val storedPassword = if (unlockConfig.rememberPassword) {
                securityManager.encrypt(passwordForStorage(vaultPassword))
            } else {
                null
            }
            // Only remoteProvider and the file name differ from the WebDAV row. sourceType holds
            // the same string.
            val vaultItem = VaultItem(
                name = name,
                fileName = remotePath,
                sourceType = "REMOTE_WEBDAV",
                remoteProvider = "REMOTE_ONEDRIVE",
                remoteSourceId = remoteSourceId,
                unlockMethod = unlockMethod.name,
                encryptedPassword = storedPassword,
                kdfSalt = kdfPreset.salt,
                kdfAlgorithm = "pbkdf2-sha256",
                kdfIterations = kdfSettings?.iterations,
                kdfMemoryKb = kdfSettings?.memoryKb,
                kdfParallelism = kdfSettings?.parallelism,
                description = description,
                lastSyncedAt = System.currentTimeMillis(),
                databasePath = holder.absolutePath,
                cachePath = holder.absolutePath,
                isRemote = true,
                syncStatus = "IN_SYNC"
            )
            val vaultId = vaultDao.insertVault(vaultItem)
            sessionStore.createSession(vaultId)
            openVault(vaultId)
        }
    }

    /**
     * Writes the session's detail and state first, then calls openVault for the same id on the IO
     * dispatcher.
     */
    suspend fun updateSessionState(vaultId: Long, detail: String, state: SessionState) {
        withContext(Dispatchers.IO) {
            sessionStore.updateSession(vaultId, detail, state)
            openVault(vaultId)
        }
    }

    /**
     * Runs importer.remove for the entry's id. The scope argument is not read.
     */
    private class RemoveEntry(
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.remove(item.id)
        }
    }

    /**
     * Logs the start of the step and keeps the returned tag, runs block on the IO dispatcher, then
     * logs success with that tag.
     */
    private class WithVault(
            private val part: String,
            private val path: String,
            private val key: String,
            private val message: String,
            private val owner: VaultViewModel,
            private val block: suspend (DatabaseEntry) -> Any?,
            private val item: DatabaseEntry,
            private val id: Long
    ) {

        suspend operator fun invoke() {
            val tag = BackupLog.logStart(part, path, key, message)
            try {
                withContext(Dispatchers.IO) {
                    block(item)
                }
                BackupLog.logSuccess(part, path, key, tag)
            } catch (exception: Exception) {
                // Roll the vault back; a failure while doing so is ignored.
                runCatching { owner.deleteVault(id) }
                BackupLog.logFailure(part, path, key, tag, exception)
                // The original exception is passed on unchanged to the caller.
                throw exception
            }
        }
    }

    /**
     * Returns the count that importer.clear gives for this vault.
     */
    private class PurgeExpired(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.purgeExpired(id)
        }
    }

    /**
     * Passes the number of folders in the migration plan as the folder count, e.g. a plan with
     * three folders gives 3.
     */
    private class LoadListCoroutine(
            private val owner: VaultViewModel,
            private val item: DatabaseEntry,
            private val migrationPlan: MigrationPlan,
            private val name: String,
            private val path: String
    ) {

        suspend operator fun invoke(): Any? {
            return owner.runEntryImport(item, name, path, migrationPlan.folders.size)
        }
    }

    /**
     * result must have at least one slot: slot 0 receives importer.store's return value. invoke
     * returns the elapsed time as a boxed Long, e.g. a start at 1000 and an end at 1250 gives 250.
     */
    private class TimedStore(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val id: Long,
            private val value: String
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            var timestamp = System.currentTimeMillis()
            var dec = owner.importer.store(id, value)
            result[0] = dec
            return System.currentTimeMillis() - timestamp
        }
    }

    /**
     * sync runs before collectUpdates for the vault, and the result is always Unit.
     */
    private class CollectUpdates(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any {
            owner.vaultDao.sync()
            owner.vaultDao.collectUpdates(id)
            return Unit
        }
    }

    /**
     * Passes the string to encryptData on the wrapped SecurityManager and returns what it gives
     * back.
     */
    private class EncryptFunction(private val receiver: SecurityManager) {
        fun encrypt(p0: String): String {
            return receiver.encryptData(p0)
        }
    }

    /**
     * Returns what importer.read gives for this vault id and key.
     */
    private class ReadWithKey(
            private val owner: VaultViewModel,
            private val id: Long,
            private val key: String
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.read(id, key)
        }
    }

    /**
     * First marks the session as SYNCING, then saves the row, then updates the entry's folder. It
     * returns null when the entry has no folder, and Unit after a folder update.
     */
    private class SaveAll(
            private val owner: VaultViewModel,
            private val id: Long,
            private val item: DatabaseEntry
    ) {

        suspend operator fun invoke(): Any? {
            owner.prepareSave(id)
            owner.vaultDao.save(id)
            // Entries without a folder need no folder update.
            val folderId = item.folderId ?: return null
            owner.folderRepository.updateFolder(folderId)
            return Unit
        }
    }

    /**
     * Opens the given entry through loadSecureItemsForSync and returns Unit.
     */
    private class ForEachItem(
            private val owner: VaultViewModel
    ) {

        suspend fun invokeWith(item: DatabaseEntry): Any {
            owner.loadSecureItemsForSync(item)
            return Unit
        }
    }

    /**
     * Returns what importer.readLatest gives for this vault id.
     */
    private class ReadLatest(
            private val owner: VaultViewModel,
            private val id: Long
    ) {

        suspend operator fun invoke(scope: CoroutineScope): Any? {
            return owner.importer.readLatest(id)
        }
    }

    /**
     * Uses the same out-slot and timing scheme as TimedStore, around importer.fetch for the
     * entry's id.
     */
    private class TimedFetch(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            val start = System.currentTimeMillis()
            result[0] = owner.importer.fetch(item.id)
            return System.currentTimeMillis() - start
        }
    }

    /**
     * Uses the same out-slot and timing scheme as TimedStore, around importer.write for the
     * entry's id.
     */
    private class TimedWrite(
            private val result: Array<Any?>,
            private val owner: VaultViewModel,
            private val item: DatabaseEntry
    ) {

        // Stores the call's result and returns the elapsed time in milliseconds.
        suspend operator fun invoke(scope: CoroutineScope): Any {
            val start = System.currentTimeMillis()
            result[0] = owner.importer.write(item.id)
            return System.currentTimeMillis() - start
        }
    }

    // ---- the vault chain's steps and the WebDAV vault pages ----

    internal val importer: MdbxImporter get() = repository.importer
    /**
     * Created once for each view model. SaveAll uses it to update an entry's folder after a save.
     */
    internal val folderRepository = VaultFolders(appContext)

    /** Opens the vault with its stored key and records the session (the hub's "open"). */
    internal suspend fun loadSecureItemsForSync(entry: DatabaseEntry) {
        repository.openDatabase(entry)
    }

    /** Removes the vault: its row, its session and its local files. */
    internal suspend fun deleteVault(id: Long) {
        // error throws an IllegalStateException when no vault row has this id, so removeDatabase
        // is never called with null.
        repository.removeDatabase(vaultDao.findVault(id) ?: error("Vault not found"))
    }

    /** Marks the vault's session as saving before its row is written again. */
    internal fun prepareSave(id: Long) = sessionStore.updateSession(id, "save", SessionState.SYNCING)

    /**
     * Returns the count that importer.clear gives for the vault.
     */
    internal fun purgeExpired(id: Long): Int = importer.clear(id)

    /** After an import: the vault opens, and its project count is the plan's folder count. */
    internal suspend fun runEntryImport(item: DatabaseEntry, name: String, path: String, folderCount: Int) {
        // The folder count is recorded in the log tag, e.g. "folders=3", before the vault is
        // opened.
        BackupLog.logSuccess("import", path, name, "folders=$folderCount")
        loadSecureItemsForSync(item)
        // The project count is set only after the open has finished without throwing.
        repository.rows.setProjectCount(item.id, folderCount)
    }

    /** A WebDAV vault for the Rust engine: downloaded, opened once with [vaultPassword], registered. */
    private suspend fun importWebDavMdbx2(
        name: String, vaultPassword: String, serverUrl: String, username: String, password: String,
        databaseName: String, description: String,
    ) {
        // Has no IO switch of its own. Its caller calls it from inside the IO context of
        // createVaultEntryPoint.
        val client = ServerClient(serverUrl, username, password)
        client.checkConnection().getOrThrow()
        val holder = File(mdbxDir(appContext), "remote_${UUID.randomUUID()}.mdbx")
        holder.writeBytes(client.download(databaseName))
        // Credentials are encrypted while the RemoteSource is built. The row itself is inserted
        // only inside registerMdbx2, after the file has been registered.
        registerMdbx2(holder, name, vaultPassword, description, "REMOTE_WEBDAV", RemoteSource(
            displayName = name, remotePath = databaseName, remoteKey = WebDavClient.normalizePath(databaseName),
            serverUrl = serverUrl.trim().trimEnd('/'), encUsername = securityManager.encrypt(username),
            encPassword = securityManager.encrypt(password),
        ))
    }

    /** The same for a vault file of a OneDrive account. */
    private suspend fun importOneDriveMdbx2(name: String, vaultPassword: String, accountId: String, remotePath: String, description: String) {
        // Unlike the other OneDrive path, the token below is read before registration. A missing
        // token therefore stops the import before mdbxManager is given the file.
        val drive = DriveRepository(appContext, accountId)
        drive.checkConnection().getOrThrow()
        val holder = File(mdbxDir(appContext), "onedrive_${UUID.randomUUID()}.mdbx")
        holder.writeBytes(drive.download(remotePath))
        val token = OneDriveAuthenticator(appContext).session(accountId).accessToken
            ?: throw IllegalStateException("OneDrive access token unavailable")
        registerMdbx2(holder, name, vaultPassword, description, "REMOTE_ONEDRIVE", RemoteSource(
            displayName = name, remotePath = remotePath, remoteKey = DriveApi.normalizePath(remotePath), serverUrl = null,
            encUsername = securityManager.encrypt(accountId), encPassword = securityManager.encrypt(token),
        ))
    }

    /**
     * Uses fixed settings: master-password unlock, no caller KDF settings, and the argon2id-mdbx2
     * algorithm label. The vault password is always stored encrypted, with no rememberPassword
     * check.
     */
    private suspend fun registerMdbx2(holder: File, name: String, vaultPassword: String, description: String, provider: String, remote: RemoteSource) {
        try {
            mdbxManager.registerVault(holder, buildUnlockConfig(mdbxManager.readKdfPreset(holder), vaultPassword, null), UnlockMethod.MASTER_PASSWORD)
        } catch (error: Throwable) {
            // A failed registration deletes the downloaded file and rethrows, so no file is left
            // behind and no row is written.
            holder.delete()
            throw error
        }
        // remoteSourceDao.insert runs while the argument list is being evaluated, so the remote
        // row is inserted just before the vault row. The KDF preset is read from the file a second
        // time for the salt.
        val vaultId = vaultDao.insertVault(VaultItem(
            name = name, fileName = remote.remotePath, sourceType = "REMOTE", remoteProvider = provider,
            remoteSourceId = remoteSourceDao.insert(remote), unlockMethod = UnlockMethod.MASTER_PASSWORD.code,
            encryptedPassword = securityManager.encrypt(passwordForStorage(vaultPassword)), kdfSalt = mdbxManager.readKdfPreset(holder).salt,
            kdfAlgorithm = "argon2id-mdbx2", kdfIterations = null, kdfMemoryKb = null, kdfParallelism = null,
            description = description, lastSyncedAt = System.currentTimeMillis(), databasePath = holder.absolutePath,
            cachePath = holder.absolutePath, isRemote = true, syncStatus = "IN_SYNC",
        ))
        // Follows the same order as the other imports: first the row, then the session, then the
        // open.
        sessionStore.createSession(vaultId)
        openVault(vaultId)
    }

    /** Runs [block] on the vault opened with its stored key; the handle is closed after. */
    private suspend fun <T> withOpenVault(vault: VaultItem, block: suspend (VaultItem, MdbxVault) -> T): T =
        withContext(Dispatchers.IO) { MdbxEngine.open(appContext, vault.localFile, repository.secretOf(vault)).use { block(vault, it) } }

    /**
     * The secret becomes the vault password. kdfSettings is null, so a non-MDBX2 import stores
     * null KDF numbers.
     */
    override suspend fun importFromOneDrive(name: String, secret: String, accountId: String, path: String, description: String, engine: StorageEngine) =
        importOneDriveVault(name, secret, accountId, path, description, null, engine)

    /**
     * Idle until a load starts, Loading while it runs, then Success, or Error carrying the message
     * built by vaultErrorMessage.
     */
    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object Success : LoadState()
        data class Error(val message: String) : LoadState()
    }

    /** The progress of a vault migration (MigrateVault), and the vault it migrates. */
    internal val migrationState = MutableStateFlow<ImportResult?>(null)
    /**
     * Set together with migrationState, and names the entry that the migration reads from.
     */
    internal var migrationSource: DatabaseEntry? = null

    /**
     * Only this class writes the state. Pages read it through the read-only uiState.
     */
    private val loadState = MutableStateFlow<LoadState>(LoadState.Idle)
    val uiState: StateFlow<LoadState> = loadState.asStateFlow()

    /**
     * Puts the state back to Idle, e.g. after a page has shown an Error, so that the next runLoad
     * starts from a clean state.
     */
    fun resetState() {
        loadState.value = LoadState.Idle
    }

    /** Tests the WebDAV server and the credentials. */
    suspend fun importVault(url: String, username: String, password: String): Result<Unit> =
        withContext(Dispatchers.IO) { ServerClient(url, username, password).checkConnection() }

    /** The folders and vault files of a WebDAV folder; an unreachable one lists nothing. */
    suspend fun loadRemoteList(url: String, username: String, password: String, path: String): List<ItemSnapshot> =
        withContext(Dispatchers.IO) {
            // A failed listing gives an empty list instead of throwing. The filter keeps folders
            // and names that end in .mdbx, in any letter case, so "Work.MDBX" stays and
            // "notes.txt" is dropped.
            ServerClient(url, username, password).list(path).getOrDefault(emptyList())
                .filter { it.isDirectory || it.name.endsWith(".mdbx", ignoreCase = true) }
        }

    /** Registers the WebDAV vault file at [path] and opens it. */
    fun openWebDavVault(
        masterPassword: String, unlockMode: UnlockMethod, keyFile: MdbxKeyFileSelection?, source: VaultSource,
        serverUrl: String, username: String, password: String, path: String, dbName: String?, engine: StorageEngine,
    ) = runLoad {
        // The secret is built from the unlock mode, the password and the key file's bytes when
        // there is one. source is not read in this function.
        val secret = VaultKey(unlockMode, masterPassword, keyFile?.bytes).secret()
        // path is passed as the remote database name, with an empty description and no KDF
        // settings.
        createVaultEntryPoint(vaultNameOf(dbName, path), secret, serverUrl, username, password, path, "", null, engine)
    }

    /** Makes a new vault, uploads it into [path]'s folder on the WebDAV server, then registers it (AddWebDavVault). */
    fun createWebDavVault(
        masterPassword: String, unlockMode: UnlockMethod, keyFile: MdbxKeyFileSelection?, source: VaultSource,
        serverUrl: String, username: String, password: String, path: String, dbName: String?, engine: StorageEngine,
    ) = runLoad {
        withContext(Dispatchers.IO) {
            // The parent folder is taken from path, e.g. "/vaults/work.mdbx" gives "/vaults", and
            // a path with no slash gives "".
            addWebDavVault(
                engine, vaultNameOf(dbName, path), masterPassword, source, serverUrl, username, password,
                path.substringBeforeLast('/', ""), "", unlockMode, keyFile,
            )
        }
    }

    /** Makes a new vault in [folder] of the OneDrive account [accountId], then registers it (AddOneDriveVault). */
    fun createOneDriveVault(
        masterPassword: String, unlockMode: UnlockMethod, keyFile: MdbxKeyFileSelection?, source: VaultSource,
        accountId: String, folder: String, dbName: String, engine: StorageEngine,
    ) = runLoad {
        // Runs on the IO dispatcher with an empty description; dbName is used directly as the
        // vault name.
        withContext(Dispatchers.IO) { addOneDriveVault(engine, dbName, masterPassword, source, accountId, folder, "", unlockMode, keyFile) }
    }

    /**
     * A blank dbName falls back to the path's last segment: "/a/Work.mdbx" gives "Work", and "/a/"
     * gives "MDBX". The suffix check is case-sensitive, so "Work.MDBX" keeps its suffix.
     */
    private fun vaultNameOf(dbName: String?, path: String): String =
        dbName?.takeIf { it.isNotBlank() } ?: path.substringAfterLast('/').removeSuffix(".mdbx").ifBlank { "MDBX" }

    /**
     * Loading is set at once, before the coroutine starts. Any exception the block throws becomes
     * an Error whose message comes from vaultErrorMessage, and a normal finish becomes Success.
     */
    private fun runLoad(block: suspend () -> Unit) {
        loadState.value = LoadState.Loading
        scope.launch {
            loadState.value = runCatching { block() }
                .fold({ LoadState.Success }, { LoadState.Error(appContext.vaultErrorMessage(it)) })
        }
    }
}
