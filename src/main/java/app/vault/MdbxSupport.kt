package app.vault

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.vault3.ExportManager
import app.vault3.PrepareDatabase
import uniffi.mdbx_ffi.MdbxHealthCheckResult
import uniffi.mdbx_ffi.MdbxHealthRepairApplyResult
import uniffi.mdbx_ffi.MdbxHealthRepairStatus
import uniffi.mdbx_ffi.EntryRecord
import android.util.Base64
import app.vault2.DatabaseEntry
import app.vault2.KdfPreset
import app.vault2.MdbxRemoteSource
import app.vault2.RemoteSourceDao
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import app.vault2.VaultDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import raltatix.ru.monica.data.PasswordDatabase
import uniffi.mdbx_ffi.MdbxTigaMode
import uniffi.mdbx_ffi.MdbxVault
import java.io.File
import java.security.MessageDigest
import java.text.Normalizer
import java.util.UUID

/*
 * The MDBX vault chain's own pieces: the registry of vault rows, the engine (uniffi's mdbx_ffi,
 * which runs on the stand-in library), the keys a vault opens with, and the row builders that map
 * the chain's argument names onto the columns of local_mdbx_databases / mdbx_remote_sources.
 */

internal fun PasswordDatabase.vaultDao(): VaultDao = databaseDao()

internal fun PasswordDatabase.remoteSourceDao(): RemoteSourceDao = mdbxRemoteSourceDao()

/** Writes to local_mdbx_databases that the DAO has no method for (values bound as parameters). */
internal class VaultRows(context: Context) {
    private val db = PasswordDatabase.getInstance(context)

    private fun exec(sql: String, vararg args: Any?) {
        db.openHelper.writableDatabase.execSQL(sql, args)
        db.invalidationTracker.refreshVersionsAsync()
    }

    fun delete(id: Long) = exec("DELETE FROM local_mdbx_databases WHERE id = ?", id)

    fun markAccessed(id: Long) = exec("UPDATE local_mdbx_databases SET last_accessed_at = ? WHERE id = ?", System.currentTimeMillis(), id)

    fun setSyncStatus(id: Long, status: String, error: String?) = exec(
        "UPDATE local_mdbx_databases SET last_sync_status = ?, last_sync_error = ?, last_synced_at = ? WHERE id = ?",
        status, error, System.currentTimeMillis(), id,
    )

    fun unlinkRemote(id: Long) = exec(
        "UPDATE local_mdbx_databases SET source_id = NULL, source_type = ?, last_sync_status = 'NONE' WHERE id = ?",
        app.vault2.StorageType.LOCAL_INTERNAL.name, id,
    )

    fun setProjectCount(id: Long, count: Int) = exec("UPDATE local_mdbx_databases SET project_count = ? WHERE id = ?", count, id)

    fun remoteSource(id: Long): MdbxRemoteSource? =
        db.openHelper.readableDatabase.query(
            "SELECT id, display_name, remote_path, remote_parent_path, base_url, username_encrypted, password_encrypted " +
                "FROM mdbx_remote_sources WHERE id = ?",
            arrayOf<Any?>(id),
        ).use { c ->
            if (!c.moveToFirst()) null else MdbxRemoteSource(
                id = c.getLong(0), displayName = c.getString(1), remotePath = c.getString(2),
                remoteParentPath = c.getString(3), baseUrl = c.getString(4),
                usernameEncrypted = c.getString(5), passwordEncrypted = c.getString(6),
            )
        }
}

/** The engine's calls: a vault file opened or created with one secret string. */
internal object MdbxEngine {
    private const val MAGIC = "MDBX-FFI STAND-IN VAULT"

    fun deviceId(context: Context): String {
        val prefs = context.getSharedPreferences("mdbx_engine", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    /** A new vault file whose key the engine derives under [preset] (its MdbxTigaMode of the same name). */
    fun create(context: Context, file: File, secret: String, preset: KdfPreset) {
        file.parentFile?.mkdirs()
        uniffi.mdbx_ffi.createVaultWithTigaMode(file.absolutePath, secret, deviceId(context), MdbxTigaMode.valueOf(preset.name)).close()
    }

    fun open(context: Context, file: File, secret: String): MdbxVault =
        uniffi.mdbx_ffi.openVault(file.absolutePath, secret, deviceId(context))

    /** Checks that [secret] opens [file]: an MDBX-1 file by its vault_meta (under its KDF preset), any other through the engine. */
    fun check(context: Context, file: File, secret: String) {
        if (Mdbx1Vault.isFile(file)) Mdbx1Vault.check(context, file, secret) else open(context, file, secret).close()
    }

    /** Whether [file] is a vault file of the engine (its header). */
    fun isVaultFile(file: File): Boolean =
        file.isFile && file.inputStream().use { input -> String(input.readNBytes(MAGIC.length), Charsets.US_ASCII) == MAGIC }
}

/**
 * The key a vault is opened with: the master password, a key file (its SHA-256), both, or a device
 * key. The engine takes one secret string, [secret], composed from these.
 */
internal data class VaultKey(
    val method: UnlockMethod,
    val password: String?,
    val keyFileBytes: ByteArray?,
    val deviceKey: String? = null,
) {
    fun secret(): String {
        val keyPart = keyFileBytes?.let { "key:" + sha256Hex(it) }
        return when (method) {
            UnlockMethod.MASTER_PASSWORD -> password.orEmpty()
            UnlockMethod.KEY_FILE -> keyPart ?: error("A key file is required")
            UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE -> password.orEmpty() + "\u0000" + (keyPart ?: error("A key file is required"))
            UnlockMethod.DEVICE_KEY -> "device:" + (deviceKey ?: error("The device key is missing"))
        }
    }

    /** Whether the row keeps a secret (the password) to open the vault again without asking. */
    fun hasStoredSecret(): Boolean = method == UnlockMethod.MASTER_PASSWORD || method == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE

    fun requiresUsername(): Boolean = hasStoredSecret()

    fun storesPassword(): Boolean = hasStoredSecret()
}

internal fun sha256Hex(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

/** Text as it is stored and compared: NFC, so precomposed and combining forms count as one. */
internal fun String.normalizeName(): String = Normalizer.normalize(this, Normalizer.Form.NFC)

internal fun passwordForStorage(password: String): String = password.normalizeName()

/** A key file reference as the vault rows keep it (key_file_name, key_file_uri, key_file_fingerprint). */
internal data class WorkshopNotifier(
    val iv: String?,
    val wrappedSessionKey: String?,
    val authTag: String?,
    val bytes: ByteArray? = null,
) {
    fun key(): String? = iv
    fun iv(): String? = wrappedSessionKey
    fun tag(): String? = authTag
}

internal fun MdbxKeyFileSelection.toKeyBox(): WorkshopNotifier = WorkshopNotifier(name, uri, fingerprint, bytes)

/** The unlock_method column's value of this method. */
internal fun UnlockMethod.securityName(): String = code

/** KDF settings a vault is opened with; the engine's stand-in format takes none of them. */
data class KdfSettings(val iterations: Int? = null, val memoryKb: Int? = null, val parallelism: Int? = null)

/** How a vault is unlocked once registered: its secret, whether the row keeps it, and the KDF preset its key is derived under. */
internal data class UnlockConfig(val secret: String, val rememberPassword: Boolean, val kdfSettings: KdfSettings?, val preset: KdfPreset)

internal fun buildUnlockConfig(preset: KdfPreset, vaultPassword: String, kdfSettings: KdfSettings?): UnlockConfig =
    UnlockConfig(vaultPassword, rememberPassword = true, kdfSettings = kdfSettings, preset = preset)

/** The KDF preset of a row, as the vault view model names it (the row keeps its name). */
internal val KdfPreset.salt: String get() = name

/**
 * File-level checks of the engine before a vault is registered. The engine's files open with a
 * password; their KDF mode is in their header, which the engine reads as it opens them.
 */
internal class MdbxManager(private val context: Context) {
    fun verifyFile(file: File) {
        require(MdbxEngine.isVaultFile(file) || Mdbx1Vault.isFile(file) && Mdbx1Vault.missingTables(context, file).isEmpty()) {
            "Not an MDBX vault file: ${file.name}"
        }
    }

    /** An MDBX-1 file's unlock method (vault_meta); the engine's files open with a password. */
    fun detectUnlockMethod(file: File): UnlockMethod =
        if (Mdbx1Vault.isFile(file)) UnlockMethod.fromCodeOrName(Mdbx1Vault.meta(context, file, "unlock_method")) else UnlockMethod.MASTER_PASSWORD

    /** An MDBX-1 file's KDF preset (vault_meta); the engine keeps its files' own, so they count as the default, MULTI. */
    fun readKdfPreset(file: File): KdfPreset =
        if (Mdbx1Vault.isFile(file)) KdfPreset.fromName(Mdbx1Vault.meta(context, file, "kdf_preset").orEmpty()) else KdfPreset.MULTI

    /** The stand-in's files take no stored unlock settings: this only checks the file. */
    fun applyUnlockConfig(file: File, config: UnlockConfig) = verifyFile(file)

    /** Opens the vault once with the secret (an MDBX-1 file's under the config's preset), so a wrong password fails before any row is written. */
    fun registerVault(file: File, config: UnlockConfig, method: UnlockMethod) {
        if (Mdbx1Vault.isFile(file)) Mdbx1Vault.check(context, file, config.secret, config.preset) else MdbxEngine.check(context, file, config.secret)
    }
}

enum class SessionState { OPEN, SYNCING, FAILED, CLOSED }

/** The MDBX vault sessions of this process: which vaults are open, and what each last did. */
class SessionStore private constructor() {
    data class Session(val vaultId: Long, val state: SessionState, val detail: String)

    private val sessions = MutableStateFlow<Map<Long, Session>>(emptyMap())

    val state: StateFlow<Map<Long, Session>> = sessions.asStateFlow()

    fun createSession(vaultId: Long) = updateSession(vaultId, "", SessionState.OPEN)

    fun updateSession(vaultId: Long, detail: String, state: SessionState) {
        sessions.value = sessions.value + (vaultId to Session(vaultId, state, detail))
    }

    fun closeSession(vaultId: Long) {
        sessions.value = sessions.value - vaultId
    }

    companion object {
        private val instance = SessionStore()

        fun getInstance(context: Context): SessionStore = instance
    }
}

/** The vault row a remote import records (local_mdbx_databases; the KDF numbers have no column). */
internal fun VaultItem(
    name: String,
    fileName: String,
    sourceType: String,
    remoteProvider: String,
    remoteSourceId: Long,
    unlockMethod: String,
    encryptedPassword: String?,
    kdfSalt: String,
    kdfAlgorithm: String,
    kdfIterations: Int?,
    kdfMemoryKb: Int?,
    kdfParallelism: Int?,
    description: String?,
    lastSyncedAt: Long,
    databasePath: String,
    cachePath: String,
    isRemote: Boolean,
    syncStatus: String,
    // The engine of the file's format, as the device route reads it (importFromFile), whichever the page's selector shows.
    engineType: String = (if (Mdbx1Vault.isFile(File(databasePath))) StorageEngine.KOTLIN_MDBX1 else StorageEngine.RUST_MDBX2).name,
): DatabaseEntry = DatabaseEntry(
    name = name, filePath = fileName, storageLocation = sourceType, sourceType = remoteProvider, sourceId = remoteSourceId,
    engineType = engineType, tigaMode = kdfSalt, encryptedPassword = encryptedPassword, unlockMethod = unlockMethod,
    kdfProfile = kdfAlgorithm, description = description, lastSyncedAt = lastSyncedAt, workingCopyPath = databasePath,
    cacheCopyPath = cachePath, isOfflineAvailable = isRemote, lastSyncStatus = syncStatus,
)

/** The vault row a remote create of the Kotlin engine records (AddWebDavVault, AddOneDriveVault; the salt has no column). */
internal fun DatabaseEntry(
    name: String,
    sourceUri: String,
    sourceKind: String,
    activeEngine: String,
    activeRemoteSourceId: Long,
    passwordSaltB64: String,
    encryptedUsername: String?,
    unlockMethod: String,
    keyFileSalt: String,
    keyFileDisplayName: String?,
    keyFileSourceUri: String?,
    keyFileFingerprintHex: String?,
    kdfPreset: String,
    lastSyncedAt: Long,
    walCachePath: String,
    snapshotCachePath: String,
    onboardingComplete: Boolean,
    syncStatus: String,
): DatabaseEntry = DatabaseEntry(
    name = name, filePath = sourceUri, storageLocation = sourceKind, sourceType = activeEngine, sourceId = activeRemoteSourceId,
    engineType = StorageEngine.KOTLIN_MDBX1.name, tigaMode = kdfPreset, encryptedPassword = encryptedUsername, unlockMethod = unlockMethod,
    kdfProfile = keyFileSalt, keyFileName = keyFileDisplayName, keyFileUri = keyFileSourceUri,
    keyFileFingerprint = keyFileFingerprintHex, lastSyncedAt = lastSyncedAt, workingCopyPath = walCachePath,
    cacheCopyPath = snapshotCachePath, isOfflineAvailable = onboardingComplete, lastSyncStatus = syncStatus,
)

/** The vault row a local create records (VaultCreator). */
internal fun DatabaseEntry(
    name: String,
    uri: String,
    storageLocation: String,
    sourceType: String,
    storageEngine: String,
    vaultSource: String,
    db4Key: String?,
    security: String,
    kdf: String,
    dbKey: String?,
    dbIv: String?,
    dbTag: String?,
    note: String?,
    externalFolderUri: String?,
    localPathCache: String,
    localCopyPath: String,
    sourceHash: String?,
    syncDirty: Boolean,
    syncStatus: String,
    lastSyncStartedAt: Long?,
): DatabaseEntry = DatabaseEntry(
    name = name, filePath = uri, storageLocation = storageLocation, sourceType = sourceType, engineType = storageEngine,
    tigaMode = vaultSource, encryptedPassword = db4Key, unlockMethod = security, kdfProfile = kdf, keyFileName = dbKey,
    keyFileUri = dbIv, keyFileFingerprint = dbTag, description = note, externalTreeUri = externalFolderUri,
    workingCopyPath = localPathCache, cacheCopyPath = localCopyPath, isOfflineAvailable = syncDirty,
    lastSyncStatus = syncStatus, lastSyncedAt = lastSyncStartedAt,
)

/** The vault row an imported file records (importMdbxCoroutine). */
internal fun DatabaseEntry(
    name: String,
    uri: String,
    storageProvider: String,
    accountId: String,
    remoteFileId: Long?,
    defaultKdfPresetId: String,
    passwordHash: String?,
    keyTypeId: String,
    unlockMethodId: String,
    keyBoxIv: String?,
    keyBoxWrappedSessionKey: String?,
    keyBoxAuthTag: String?,
    description: String?,
    createdAt: Long,
    localManagedPath: String,
    syncedCachePath: String,
    isImported: Boolean,
    syncState: String,
): DatabaseEntry = DatabaseEntry(
    name = name, filePath = uri, storageLocation = storageProvider, sourceType = accountId, sourceId = remoteFileId,
    engineType = StorageEngine.KOTLIN_MDBX1.name, tigaMode = defaultKdfPresetId, encryptedPassword = passwordHash,
    unlockMethod = keyTypeId, kdfProfile = unlockMethodId, keyFileName = keyBoxIv, keyFileUri = keyBoxWrappedSessionKey,
    keyFileFingerprint = keyBoxAuthTag, description = description, createdAt = createdAt, workingCopyPath = localManagedPath,
    cacheCopyPath = syncedCachePath, isOfflineAvailable = isImported, lastSyncStatus = syncState,
)

/** The remote place of an imported vault (mdbx_remote_sources), as the import names it. */
internal fun RemoteSource(
    displayName: String,
    remotePath: String,
    remoteKey: String,
    serverUrl: String?,
    encUsername: String?,
    encPassword: String?,
): MdbxRemoteSource = MdbxRemoteSource(
    displayName = displayName, remotePath = remotePath, remoteParentPath = remoteKey.substringBeforeLast('/', "").ifEmpty { null },
    baseUrl = serverUrl, usernameEncrypted = encUsername, passwordEncrypted = encPassword,
)

/** The remote place of a created vault, as the create names it. */
@JvmName("createdRemoteSource")
internal fun RemoteSource(
    displayName: String,
    sourceUri: String,
    parentUri: String?,
    baseUrl: String?,
    encryptedUsername: String?,
    encryptedSecret: String?,
): MdbxRemoteSource = MdbxRemoteSource(
    displayName = displayName, remotePath = sourceUri, remoteParentPath = parentUri, baseUrl = baseUrl,
    usernameEncrypted = encryptedUsername, passwordEncrypted = encryptedSecret,
)

/**
 * The Kotlin engine's (MDBX-1) vault files: SQLite databases in ExportManager's schema, whose
 * vault_meta row records the unlock method, the KDF preset and a check of the vault's secret.
 */
internal object Mdbx1Vault {
    private val HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)

    fun isFile(file: File): Boolean = file.isFile && file.inputStream().use { it.readNBytes(HEADER.size) }.contentEquals(HEADER)

    fun create(context: Context, file: File, secret: String, method: UnlockMethod, preset: KdfPreset) {
        file.parentFile?.mkdirs()
        val manager = ExportManager(context)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            with(manager) {
                db.prepareSchema()
                db.ensureSchema()
                db.ensureVaultMeta()
                db.initializeVault(method, preset, manager.nowTimestamp())
            }
            val vaultId = db.rawQuery("SELECT vault_id FROM vault_meta WHERE id = 1", null).use { it.moveToFirst(); it.getString(0) }
            db.execSQL("UPDATE vault_meta SET key_check = ? WHERE id = 1", arrayOf(keyCheck(vaultId, secret, preset)))
        }
    }

    /** Fails with "wrong password" unless [secret], derived under [preset] (the file's own), is the one the file was made with. */
    fun check(context: Context, file: File, secret: String, preset: KdfPreset = KdfPreset.fromName(meta(context, file, "kdf_preset").orEmpty())) {
        val vaultId = meta(context, file, "vault_id")
        if (vaultId == null || meta(context, file, "key_check") != keyCheck(vaultId, secret, preset)) throw IllegalArgumentException("wrong password")
    }

    fun meta(context: Context, file: File, column: String): String? =
        ExportManager(context).let { m -> m.openReadOnly(file).use { db -> with(m) { db.queryString("SELECT $column FROM vault_meta WHERE id = 1") } } }

    /**
     * The Kotlin engine's health repair: the vault tables the file lacks (its health issues) are made
     * again with their indexes (PrepareDatabase); a file that lacks none is left as it is.
     */
    fun repair(context: Context, file: File, secret: String): MdbxHealthRepairApplyResult {
        check(context, file, secret)
        val missing = missingTables(context, file)
        if (missing.isNotEmpty()) {
            PrepareDatabase(file, ExportManager(context), UnlockMethod.fromCodeOrName(meta(context, file, "unlock_method")),
                KdfPreset.fromName(meta(context, file, "kdf_preset").orEmpty())).runSuspend()
        }
        return MdbxHealthRepairApplyResult(
            if (missing.isEmpty()) MdbxHealthRepairStatus.NO_CHANGES else MdbxHealthRepairStatus.APPLIED, null, null,
            missing.size.toULong(), false, MdbxHealthCheckResult(missingTables(context, file).isEmpty(), emptyList()),
        )
    }

    fun missingTables(context: Context, file: File): List<String> =
        ExportManager(context).let { m -> runCatching { m.openReadOnly(file).use { db -> with(m) { db.missingTables() } } }.getOrElse { listOf("vault_meta") } }

    /** The live entries, as the engine's records. */
    fun entries(context: Context, file: File): List<EntryRecord> = ExportManager(context).openReadOnly(file).use { db ->
        db.rawQuery("SELECT id, project_id, entry_type, title, payload FROM entries WHERE deleted = 0 ORDER BY title", null).use { c ->
            buildList {
                while (c.moveToNext()) {
                    add(EntryRecord(c.getString(0), c.getString(1).orEmpty(), c.getString(2), c.getString(3), String(c.getBlob(4) ?: ByteArray(0), Charsets.UTF_8), false))
                }
            }
        }
    }

    /**
     * SHA-256 iterated over the vault's id, the preset and the secret: what opening the file compares. The
     * preset sets the rounds, in the proportion of its Argon2id memory (8, 64, 256 MB).
     */
    private fun keyCheck(vaultId: String, secret: String, preset: KdfPreset): String {
        var digest = (vaultId + "\u0000" + preset.name + "\u0000" + secret).toByteArray(Charsets.UTF_8)
        val rounds = when (preset) { KdfPreset.SKY -> 2_500; KdfPreset.MULTI -> 20_000; KdfPreset.POWER -> 80_000 }
        repeat(rounds) { digest = MessageDigest.getInstance("SHA-256").digest(digest + vaultId.toByteArray()) }
        return sha256Hex(digest)
    }
}

/** The local file of a vault row: its working copy, else its file path. */
internal val DatabaseEntry.localFile: File get() = File(workingCopyPath ?: cacheCopyPath ?: filePath)

internal fun deviceKeyText(key: ByteArray): String = Base64.encodeToString(key, Base64.NO_WRAP)
