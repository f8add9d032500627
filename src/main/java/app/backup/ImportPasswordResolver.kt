/*
 * Turns plaintext passwords from an import into their stored form. resolveImportedPassword
 * encrypts with the primary scheme and keeps that ciphertext only if decrypt gives back the
 * original text. Otherwise it tries the legacy scheme the same way, and returns the primary result
 * if neither round-trips. encryptForType legacy-encrypts only TOTP, bank card and document values,
 * and returns blank or already encrypted values unchanged.
 */
package app.backup

import android.util.Log
import app.state.SecurityManager
import app.vault2.VaultItemKind

fun encryptForType(type: VaultItemKind, plainPassword: String, securityManager: SecurityManager): String {
    return encryptIfSensitive(type, plainPassword, securityManager)
}

fun resolveImportedPassword(
    plainPassword: String,
    securityManager: SecurityManager,
    logTag: String
): String {
    return decryptWithLegacyFallback(plainPassword, securityManager, logTag)
}

// Prefers the primary encryption if it round-trips; otherwise tries the legacy scheme.
private fun decryptWithLegacyFallback(
    plainPassword: String,
    securityManager: SecurityManager,
    logTag: String
): String {
    val primary = securityManager.encrypt(plainPassword)
    // A throwing decrypt becomes null, so it counts as a failed round trip instead of aborting the
    // import.
    val primaryDecrypted = runCatching { securityManager.decrypt(primary) }.getOrNull()
    if (primaryDecrypted == plainPassword) {
        return primary
    }

    Log.w(logTag, "Imported password encrypted payload is not immediately readable; fallback to legacy V1")
    val legacy = securityManager.encryptLegacy(plainPassword)
    val legacyDecrypted = runCatching { securityManager.decrypt(legacy) }.getOrNull()
    if (legacyDecrypted == plainPassword) {
        return legacy
    }

    Log.w(logTag, "Legacy fallback is still unreadable; keep primary encrypted payload")
    return primary
}

private fun encryptIfSensitive(
    type: VaultItemKind,
    plainPassword: String,
    securityManager: SecurityManager
): String {
    if (plainPassword.isBlank()) return plainPassword

    return when (type) {
        VaultItemKind.TOTP,
        VaultItemKind.BANK_CARD,
        VaultItemKind.DOCUMENT -> {
            if (securityManager.isEncrypted(plainPassword)) {
                plainPassword
            } else {
                securityManager.encryptLegacy(plainPassword)
            }
        }
        else -> plainPassword
    }
}
