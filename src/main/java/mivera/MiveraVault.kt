package mivera

/**
 * A signed-in cloud vault account, a row of `mivera_vaults`. Tokens and keys are stored
 * encrypted.
 */
data class MiveraVault(
    val id: Long = 0L,
    val email: String,
    val canonicalEmail: String = "",
    val userId: String? = null,
    val accountKey: String = "",
    val displayName: String? = null,
    val serverUrl: String,
    val identityUrl: String,
    val apiUrl: String,
    val eventsUrl: String? = null,
    val tlsCertificateAlias: String? = null,
    val tlsCaCertificatePem: String? = null,
    val tlsMtlsEnabled: Boolean = false,
    val tlsClientCertPkcs12: String? = null,
    val tlsEncryptedClientCertPassword: String? = null,
    val encryptedAccessToken: String? = null,
    val encryptedRefreshToken: String? = null,
    val accessTokenExpiresAt: Long? = null,
    val encryptedMasterKey: String? = null,
    val encryptedEncKey: String? = null,
    val encryptedMacKey: String? = null,
    val kdfType: Int,
    val kdfIterations: Int,
    val kdfMemory: Int? = null,
    val kdfParallelism: Int? = null,
    val lastSyncAt: Long? = null,
    val lastFullSyncAt: Long? = null,
    val revisionDate: String? = null,
    val isDefault: Boolean = false,
    val isLocked: Boolean = true,
    val isConnected: Boolean = false,
    val syncEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = createdAt,
) {
    // The names the API clients read (mivera.api.ServiceCache).
    val serviceUrl: String get() = serverUrl
    val certificateAlias: String? get() = tlsCertificateAlias
    val caCertificatePem: String? get() = tlsCaCertificatePem
    val mtlsEnabled: Boolean get() = tlsMtlsEnabled
    val clientCertPkcs12Base64: String? get() = tlsClientCertPkcs12
    val clientCertPassword: String?
        get() = tlsEncryptedClientCertPassword?.let { state.SecurityManager(app.mivera.sync.AppContextHolder.context).decryptDataIfMonicaCiphertext(it) }
}
