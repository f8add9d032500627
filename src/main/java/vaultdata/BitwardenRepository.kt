package vaultdata

import android.content.Context
import android.util.Base64
import app.mivera.crypto.MiveraCrypto
import app.mivera.data.VaultDao
import app.mivera.sync.AppContextHolder
import app.mivera.sync.MiveraSyncService
import app.mivera.sync.SecureItemUploader
import app.mivera.sync.SyncResult
import app.mivera.sync.TokenRefresher
import app.mivera.sync.UploadResult
import java.util.UUID
import mivera.MiveraVault
import mivera.api.MiveraTlsConfig
import mivera.api.PreloginRequest
import mivera.api.ServiceCache
import raltatix.ru.monica.data.PasswordDatabase
import state.SecurityManager
import syncengine.SyncOutcome

/**
 * The cloud vault accounts (`mivera_vaults`): signing in to a vault server and syncing a vault's
 * items with it. Tokens and keys are kept encrypted by [SecurityManager].
 */
class BitwardenRepository(private val context: Context) {
    init {
        AppContextHolder.initialize(context.applicationContext)
    }

    private val database = PasswordDatabase.getInstance(context)
    private val vaults = database.miveraVaultDao()
    private val security = SecurityManager(context)
    private val prefs = context.getSharedPreferences("mivera_sync", Context.MODE_PRIVATE)

    /** Whether background syncs wait for Wi-Fi. */
    fun prefersWifiOnly(): Boolean = prefs.getBoolean("wifi_only", false)

    fun setPrefersWifiOnly(enabled: Boolean) = prefs.edit().putBoolean("wifi_only", enabled).apply()

    /**
     * Signs in to the server at [serverUrl] (its identity service under /identity, its API under
     * /api): the password never leaves the device, only its hash; the account's key is opened with
     * the master key. Returns the vault's id (the same account signs in to its existing row).
     */
    suspend fun login(serverUrl: String, email: String, password: String): Long {
        val base = serverUrl.trim().trimEnd('/')
        val identity = serviceCache.getIdentityService("$base/identity")
        val kdf = identity.prelogin(PreloginRequest(email)).body() ?: throw IllegalStateException("无法连接服务器")
        val masterKey = MiveraCrypto.makeMasterKey(password, email, kdf.kdfIterations, kdf.kdf, kdf.kdfMemory, kdf.kdfParallelism)
        val response = identity.login(email, MiveraCrypto.hashMasterPassword(masterKey, password), deviceId())
        val token = response.body() ?: throw IllegalStateException("登录失败 (${response.code()})")
        val userKey = MiveraCrypto.decryptBytes(token.key ?: throw IllegalStateException("服务器未返回账户密钥"), MiveraCrypto.stretch(masterKey))
        val canonicalEmail = email.trim().lowercase()
        val accounts = vaults.getAllAccounts()
        val existing = accounts.firstOrNull { it.canonicalEmail == canonicalEmail && it.accountKey == base }
        val vault = MiveraVault(
            id = existing?.id ?: 0L, email = email, canonicalEmail = canonicalEmail, accountKey = base,
            serverUrl = base, identityUrl = "$base/identity", apiUrl = "$base/api",
            encryptedAccessToken = security.encryptData(token.accessToken),
            encryptedRefreshToken = token.refreshToken?.let(security::encryptData),
            accessTokenExpiresAt = System.currentTimeMillis() + token.expiresIn * 1000L,
            encryptedMasterKey = security.encryptData(b64(masterKey)),
            encryptedEncKey = security.encryptData(b64(userKey.copyOfRange(0, 32))),
            encryptedMacKey = security.encryptData(b64(userKey.copyOfRange(32, 64))),
            kdfType = kdf.kdf, kdfIterations = kdf.kdfIterations, kdfMemory = kdf.kdfMemory, kdfParallelism = kdf.kdfParallelism,
            isLocked = false, isConnected = true, isDefault = existing?.isDefault ?: accounts.isEmpty(),
            createdAt = existing?.createdAt ?: System.currentTimeMillis(),
        )
        if (existing == null) return vaults.insertAccount(vault)
        vaults.updateAccount(vault)
        return vault.id
    }

    /**
     * One sync of a vault: local entries waiting for upload go up, changed ones are updated, then the
     * whole vault comes down and is merged. Uploads that fail make the run [SyncOutcome.Completed].
     */
    suspend fun syncVault(vaultId: Long): SyncOutcome<UploadResult.Completed> {
        val vault = vaults.getAllAccounts().firstOrNull { it.id == vaultId } ?: return SyncOutcome.Failure("没有这个保险库: $vaultId")
        if (!vault.syncEnabled) return SyncOutcome.Skipped
        val token = accessToken(vault).getOrElse { return SyncOutcome.Failure("登录已失效: ${it.message}") }
        val key = MiveraCrypto.SymmetricCryptoKey(open(vault.encryptedEncKey), open(vault.encryptedMacKey))
        val service = MiveraSyncService(
            context, serviceCache, database.passwordEntryDao(), VaultDao(vaults), SecureItemUploader(database.secureItemDao(), serviceCache),
        )
        val pending = service.uploadPendingEntries(vault, token, key) as UploadResult.Completed
        val modified = service.uploadModifiedEntries(vault, token, key) as UploadResult.Completed
        val uploads = UploadResult.Completed(pending.uploaded + modified.uploaded, pending.failed + modified.failed, 0)
        return when (val result = service.fullSync(vault, token, key)) {
            is SyncResult.Failure -> SyncOutcome.Failure(result.message)
            is SyncResult.Blocked -> SyncOutcome.Blocked(result.reason)
            is SyncResult.Success -> if (uploads.failed > 0) SyncOutcome.Completed(uploads) else SyncOutcome.Success(uploads)
        }
    }

    /** The vault's access token, refreshed with its refresh token when it expires within a minute. */
    private suspend fun accessToken(vault: MiveraVault): Result<String> {
        val stored = vault.encryptedAccessToken
        if (stored != null && (vault.accessTokenExpiresAt ?: 0L) > System.currentTimeMillis() + 60_000L) return Result.success(security.decryptData(stored))
        val refresh = vault.encryptedRefreshToken?.let(security::decryptData) ?: return Result.failure(IllegalStateException("no refresh token"))
        val tls = MiveraTlsConfig(vault.certificateAlias, vault.caCertificatePem, vault.mtlsEnabled, vault.clientCertPkcs12Base64, vault.clientCertPassword)
        return TokenRefresher(context, serviceCache).refreshToken(refresh, vault.identityUrl, vault.serviceUrl, tls).map { tokens ->
            vaults.updateAccessToken(vault.id, security.encryptData(tokens.accessToken), System.currentTimeMillis() + tokens.expiresIn * 1000L)
            tokens.refreshToken?.let { vaults.updateRefreshToken(vault.id, security.encryptData(it)) }
            tokens.accessToken
        }
    }

    private fun open(encrypted: String?): ByteArray = Base64.decode(security.decryptData(encrypted.orEmpty()), Base64.NO_WRAP)

    private fun deviceId(): String = prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    private fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    companion object {
        /** One cache of HTTP clients and services for the app. */
        private val serviceCache = ServiceCache()
    }
}
