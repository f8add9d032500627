package mivera.api

import android.util.Base64
import java.security.MessageDigest

data class MiveraTlsConfig(
    val certificateAlias: String?,
    val caCertificatePem: String?,
    val mtlsEnabled: Boolean,
    val clientCertPkcs12Base64: String?,
    val clientCertPassword: String?,
) {
    // SHA-256 over all settings, used as part of the client cache key.
    fun fingerprint(): String {
        val seed = buildString {
            append(certificateAlias ?: "")
            append("|")
            append(caCertificatePem ?: "")
            append("|")
            append(mtlsEnabled.toString())
            append("|")
            append(clientCertPkcs12Base64 ?: "")
            append("|")
            append(clientCertPassword ?: "")
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray())
        // NO_WRAP keeps the 32-byte digest as one 44-character line inside the cache key.
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    // True when neither a custom CA nor an active client certificate is configured.
    val hasNoCustomCertificates: Boolean
        get() = caCertificatePem.isNullOrBlank() && !(mtlsEnabled && !clientCertPkcs12Base64.isNullOrBlank())
}
